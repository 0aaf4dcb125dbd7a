/*
 * Turns a chosen option into a coroutine that records the answer and advances, keeping the pending
 * job in a MutableState that every invocation shares.
 */
package com.calrovik.quiz

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// A new selection cancels the pending one, so only the latest answer is recorded.
internal class AnswerSelection(
    private val scope: CoroutineScope,
    private val lastAnswerJob: MutableState<Job?>,
    private val questionAnswer: MutableList<Int>,
    private val index: Int,
    private val pagerState: PagerState,
    private val completeQuestion: (List<Int>) -> Unit
) : (Int) -> Unit {
    override fun invoke(answer: Int) {
        // Cancelling during the 500 ms delay in answerAndAdvance drops the earlier answer before
        // it is written; cancelling later only stops its page scroll.
        lastAnswerJob.value?.cancel()
        // The stored job is what the next invocation finds and cancels.
        lastAnswerJob.value = scope.launch {
            answerAndAdvance(
                questionAnswer = questionAnswer,
                index = index,
                answer = answer,
                pagerState = pagerState,
                completeQuestion = completeQuestion,
            )
        }
    }
}
