/*
 * Handles a welcome card tap: logs WelcomeConversation with the pairing flag, then opens the
 * detail page with the UnKnow prime source.
 */
package com.miratec.calrovik.today

import androidx.compose.runtime.State
import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

class WelcomeCardClick(
    private val dailyInfo: State<PairedCard?>,
    private val fragment: TodayFragment,
    private val card: PairedCard,
) : () -> Unit {
    override fun invoke() {
        // The card is fixed at construction, one per page.
        SensorsUtil.sensorClickConversationCard(
            card,
            "WelcomeConversation",
            fragment.viewModel.hasPaired.value == true
        )
        fragment.jumpToDetailPage(card, PrimeSource.UnKnow.value)
    }
}
