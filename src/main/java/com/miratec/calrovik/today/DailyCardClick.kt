/*
 * Handles a daily card tap: logs Today_Daily with the pairing flag, then opens the detail page
 * with the UnKnow prime source.
 */
package com.miratec.calrovik.today

import androidx.compose.runtime.State
import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

class DailyCardClick(
    private val dailyInfo: State<PairedCard?>,
    private val fragment: TodayFragment,
) : () -> Unit {
    override fun invoke() {
        // dailyInfo is read at tap time, so the current card is used, and it may be null.
        SensorsUtil.sensorClickConversationCard(
            dailyInfo.value,
            "Today_Daily",
            fragment.viewModel.hasPaired.value == true
        )
        fragment.jumpToDetailPage(dailyInfo.value, PrimeSource.UnKnow.value)
    }
}
