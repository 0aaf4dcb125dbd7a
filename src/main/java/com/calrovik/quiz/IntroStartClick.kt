/*
 * Start-button action: logs a ClickStart event tagged source Quiz, then hands the card to the
 * activity to begin play.
 */
package com.calrovik.quiz

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.sensor.SensorsUtil

class IntroStartClick(
    private val activity: QuizIntroActivity,
    private val cardInfo: PairedCard
) : Function0<Unit> {
    override fun invoke() {
        SensorsUtil.traceEvent("ClickStart", "source" to "Quiz")
        activity.goNextQuizPlay(cardInfo)
    }
}
