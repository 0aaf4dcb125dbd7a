/*
 * Handles a tap on the lead awaiting card: it always logs and opens the first card in the list,
 * passing the partner-finished prime source.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

internal class AwaitingFirstCardClickAction(
    private val cards: List<PairedCard>,
    private val fragment: TodayFragment
) : () -> Unit {
    override fun invoke() {
        // cards must not be empty, or cards[0] throws.
        SensorsUtil.sensorClickConversationCard(
            card = cards[0],
            location = "Today_Awaiting",
            hasPaired = fragment.viewModel.hasPaired.value == true
        )
        fragment.jumpToDetailPage(cards[0], PrimeSource.PartnerFinished.value)
    }
}
