/*
 * Stores an answer after a half-second pause, then moves the pager forward one page or, on the
 * last page, hands back every answer.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

suspend fun commitAnswer(
    questionAnswer: MutableList<Int>,
    index: Int,
    answer: Int,
    pagerState: PagerState,
    completeQuestion: (List<Int>) -> Unit
) {
    // If the job is cancelled here, the answer is never written.
    delay(500)
    questionAnswer[index] = answer

    if (pagerState.canScrollForward) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(500))
    } else {
        completeQuestion(questionAnswer)
    }
}
