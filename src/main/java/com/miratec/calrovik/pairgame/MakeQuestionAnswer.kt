/*
 * Builds questionCount answer slots from saved picks, filling gaps with -1.
 */
package com.miratec.calrovik.pairgame

fun makeQuestionAnswer(questionCount: Int, defaultSelectState: List<Int>?): MutableList<Int> {
    return MutableList(questionCount) { defaultSelectState?.getOrNull(it) ?: -1 }
}
