/*
 * Applies a tapped answer by cancelling any pending answer job and launching a new commitAnswer,
 * keeping that job in shared state.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun selectAnswer(
    scope: CoroutineScope,
    lastAnswerJob: MutableState<Job?>,
    questionAnswer: MutableList<Int>,
    index: Int,
    pagerState: PagerState,
    completeQuestion: (List<Int>) -> Unit,
    answer: Int
) {
    // A job still in its delay is dropped without writing, so quick retaps keep only the latest
    // answer.
    GamePlayActivity.readLastAnswerJob(lastAnswerJob)?.cancel()
    GamePlayActivity.writeLastAnswerJob(
        lastAnswerJob,
        scope.launch {
            commitAnswer(questionAnswer, index, answer, pagerState, completeQuestion)
        }
    )
}
