/*
 * Handles an answer tap on one question page. It waits half a second, records the answer, then
 * either animates to the next page or passes the whole answer list to the completion callback.
 * Because the shared job state is cancelled and replaced on each tap, only the latest tap within
 * the delay takes effect.
 */
package com.calrovik.soulmate.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class AnswerSelectAction(
    private val scope: CoroutineScope,
    private val lastAnswerJobState: MutableState<Job?>,
    private val questionAnswer: MutableList<Int>,
    private val index: Int,
    private val pagerState: PagerState,
    private val completeQuestion: (List<Int>) -> Unit
) : (Int) -> Unit {
    override fun invoke(answer: Int) {
        // Cancelling the pending job lets a quick second tap override the first: with taps at 0 ms
        // and 300 ms, only the second answer is stored.
        SoulMatePlayActivity.readLastAnswerJob(lastAnswerJobState)?.cancel()
        SoulMatePlayActivity.writeLastAnswerJob(lastAnswerJobState, scope.launch {
            delay(500)

            // This overwrites the -1 placeholder at this question's position.
            questionAnswer[index] = answer
            // On the last page canScrollForward is false, so the list is completed instead of
            // scrolled.
            if (pagerState.canScrollForward) {
                pagerState.animateScrollToPage(
                    pagerState.currentPage + 1,
                    animationSpec = tween(durationMillis = 500)
                )
            } else {
                completeQuestion(questionAnswer)
            }
        })
    }

}
