/*
 * Moves a question between a guide view and an answer view, marking the target state with the
 * direction of the move.
 */
package com.calrovik.quiz

enum class QuestionAnswerState {
    Guide, Answer;

    /**
     * Enum constants are singletons, so this flag is shared by every holder of the constant and is
     * overwritten by each transition.
     */
    var backward = false

    fun nextState() = when (this) {
        Guide -> Answer
        Answer -> Answer
    }.also { it.backward = false }

    fun preState() = when (this) {
        Guide -> Guide
        Answer -> Guide
    }.also { it.backward = true }
}
