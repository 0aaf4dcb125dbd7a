/*
 * Navigation action that routes the activity to the main activity path, with arguments from
 * mainActivityRouteArgs.
 */
package com.calrovik.quiz

import com.miratec.common.util.go

internal class MainActivityRoute(
    private val activity: QuizResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.go("/app/MainActivity", mainActivityRouteArgs)
    }
}
