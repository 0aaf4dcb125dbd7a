/*
 * Reports a screen view with one of two fixed names. Guide1 gets the first name, and every other
 * state, not only the second guide state, gets the second.
 */
package com.miratec.calrovik.pairgame

@Suppress("FunctionName")
class TrackGuideScreenAction(private val state: QuestionAnswerState, private val activity: GamePlayActivity) {
    suspend operator fun invoke() {
        if (state == QuestionAnswerState.Guide1) {
            activity.trackViewScreen("CR_Game引导1")
        } else {
            activity.trackViewScreen("CR_Game引导2")
        }
    }
}
