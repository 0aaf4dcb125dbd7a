/*
 * Handles a tap on one awaiting card: logs the click, then opens that card's detail page with an
 * unknown prime source.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

internal class AwaitingCardClickAction(
    private val info: PairedCard,
    private val fragment: TodayFragment
) : () -> Unit {
    override fun invoke() {
        // A null hasPaired value is reported as not paired.
        SensorsUtil.sensorClickConversationCard(
            card = info,
            location = "Today_Awaiting",
            hasPaired = fragment.viewModel.hasPaired.value == true
        )
        fragment.jumpToDetailPage(info, PrimeSource.UnKnow.value)
    }
}
