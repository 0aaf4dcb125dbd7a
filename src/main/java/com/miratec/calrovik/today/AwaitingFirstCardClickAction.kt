package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

internal class AwaitingFirstCardClickAction(
    private val cards: List<PairedCard>,
    private val fragment: TodayFragment
) : () -> Unit {
    /**
     * Always acts on the first card, so cards must not be empty. The detail page opens with the
     * PartnerFinished source.
     */
    override fun invoke() {
        SensorsUtil.sensorClickConversationCard(
            card = cards[0],
            source = "Today_Awaiting",
            hasSP = fragment.viewModel.hasPaired.value != null
        )
        fragment.jumpToDetailPage(cards[0], PrimeSource.PartnerFinished.value)
    }
}
