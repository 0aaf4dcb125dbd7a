/*
 * Composable wrapper that draws the activity's background content, always passing Guide1 as the
 * answer state.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
class GuideBackgroundContent(private val activity: GamePlayActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.BackgroundContent(answerState = QuestionAnswerState.Guide1)
    }

}
