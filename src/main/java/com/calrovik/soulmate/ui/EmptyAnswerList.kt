/*
 * Builds the starting answer list with one -1 per question; a count of 3 gives [-1, -1, -1], and
 * zero gives an empty list.
 */
package com.calrovik.soulmate.ui

private class EmptyAnswerList(private val questionCount: Int) : () -> List<Int> {
    override fun invoke(): List<Int> = emptyList<Int>().toMutableList().also {
        for (i in 0 until questionCount) {
            it.add(-1)
        }
    }
}
