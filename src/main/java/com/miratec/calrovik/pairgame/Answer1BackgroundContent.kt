/*
 * Composable wrapper that draws the activity's background content, always passing Answer1 as the
 * answer state.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
class Answer1BackgroundContent(private val activity: GamePlayActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.BackgroundContent(answerState = QuestionAnswerState.Answer1)
    }


}
