/*
 * Handles a nudge card tap by logging and opening only the first card in the list.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

class NudgeCardClick(
    private val cards: List<PairedCard>,
    private val fragment: TodayFragment,
) : () -> Unit {
    override fun invoke() {
        // cards must be non-empty, because cards[0] throws otherwise.
        SensorsUtil.sensorClickConversationCard(
            cards[0],
            "Today_Nudge",
            fragment.viewModel.hasPaired.value == true
        )
        fragment.jumpToDetailPage(cards[0], PrimeSource.UnKnow.value)
    }
}
