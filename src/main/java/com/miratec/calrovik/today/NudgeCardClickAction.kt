/*
 * Handles a tap on a nudge card: logs the click with the nudge location and paired flag, then
 * opens the card's detail page with an unknown prime source.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

internal class NudgeCardClickAction(
    private val info: PairedCard,
    private val fragment: TodayFragment
) : () -> Unit {
    override fun invoke() {
        SensorsUtil.sensorClickConversationCard(
            card = info,
            location = "Today_Nudge",
            hasPaired = fragment.viewModel.hasPaired.value == true
        )
        fragment.jumpToDetailPage(info, PrimeSource.UnKnow.value)
    }
}
