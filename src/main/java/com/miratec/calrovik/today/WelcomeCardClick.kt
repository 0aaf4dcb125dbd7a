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
        // Tracing reports the daily card while navigation uses this welcome card, so the two can
        // differ.
        SensorsUtil.sensorClickConversationCard(
            dailyInfo.value,
            "WelcomeConversation",
            fragment.viewModel.hasPaired.value != null
        )
        fragment.jumpToDetailPage(card, PrimeSource.UnKnow.value)
    }
}
