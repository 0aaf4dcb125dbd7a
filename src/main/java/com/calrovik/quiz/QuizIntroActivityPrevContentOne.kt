/*
 * Composable preview body that builds a sample card with only its title key set, sets the activity
 * title, and renders the intro content for that card.
 */
package com.calrovik.quiz

import androidx.compose.runtime.Composable
import cn.belvatix.be.model.paired.PairedCard

internal class QuizIntroActivityPrevContentOne(
    private val activity: QuizIntroActivity
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        val cardInfo = PairedCard().also { it.titleKey = "Would You Rather: Positions" }
        activity.title = "Would You Rather"
        activity.IntroContent(cardInfo)
    }
}
