/*
 * Suspending action that reports one fixed screen name through the activity's trackViewScreen.
 */
package com.miratec.calrovik.pairgame

@Suppress("FunctionName")
class TrackAnswerPageAction(private val activity: GamePlayActivity) {
    suspend operator fun invoke() {
        activity.trackViewScreen("CR_Game答题页")
    }
}
