/*
 * Steps from Guide1 to Answer2, forward or back, stopping at each end.
 */
package com.miratec.calrovik.pairgame

enum class QuestionAnswerState {
	Guide1,
	Answer1,
	Guide2,
	Answer2;

	/**
	 * Shared per constant, it records the direction of the latest move into it.
	 */
	var backward: Boolean = false

	fun nextState(): QuestionAnswerState {
		return when (this) {
			Guide1 -> Answer1
			Answer1 -> Guide2
			Guide2 -> Answer2
			else -> Answer2
		}.also { it.backward = false }
	}

	fun preState(): QuestionAnswerState {
		return when (this) {
			Answer1 -> Guide1
			Guide2 -> Answer1
			Answer2 -> Guide2
			else -> Guide1
		}.also { it.backward = true }
	}
}
