/*
 * Handles a popular card tap: logs it under Today_Popular, then opens its detail with the
 * MostPopular prime source.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource
import com.miratec.sensor.SensorsUtil

class PopularCardClick(
    private val card: PairedCard?,
    private val fragment: TodayFragment,
) : () -> Unit {
    override fun invoke() {
        // Paired means hasPaired is true, read at click time.
        SensorsUtil.sensorClickConversationCard(
            card,
            "Today_Popular",
            fragment.viewModel.hasPaired.value == true
        )
        // card is null when the popular list was null during composition.
        fragment.jumpToDetailPage(card, PrimeSource.MostPopular.value)
    }
}
