/*
 * Composable preview body that renders only the activity's fixed title bar.
 */
package com.calrovik.quiz

import androidx.compose.runtime.Composable

internal class QuizIntroActivityPrevContentTwo(
    private val activity: QuizIntroActivity
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        activity.GetFixTitleBar()
    }
}
