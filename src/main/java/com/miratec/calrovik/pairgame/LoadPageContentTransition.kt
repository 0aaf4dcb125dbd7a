/*
 * Gives the same simultaneous fade in and fade out as BackgroundContentTransition for any
 * QuestionAnswerState change. The two objects are separate, so editing one leaves the other
 * unchanged.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object LoadPageContentTransition : (AnimatedContentTransitionScope<QuestionAnswerState>) -> ContentTransform {
    override fun invoke(p1: AnimatedContentTransitionScope<QuestionAnswerState>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }
}
