/*
 * Records one quiz answer after a short pause, then either animates the pager to the next question
 * or, on the last page, hands the full answer list to the callback.
 */
package com.calrovik.quiz

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

suspend fun answerAndAdvance(
    questionAnswer: MutableList<Int>,
    index: Int,
    answer: Int,
    pagerState: PagerState,
    completeQuestion: (List<Int>) -> Unit
) {
    // The delay is cancellable, so if the caller cancels during it, this answer is never written.
    delay(500L)
    questionAnswer[index] = answer
    if (pagerState.canScrollForward) {
        pagerState.animateScrollToPage(
            pagerState.currentPage + 1,
            animationSpec = tween(500)
        )
    } else {
        completeQuestion(questionAnswer)
    }
}
