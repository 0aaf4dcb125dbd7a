/*
 * Each call reads the current daily card state and asks the fragment's view model for its nullable
 * completion count.
 */
package com.miratec.calrovik.today

import androidx.compose.runtime.State
import cn.belvatix.be.model.paired.PairedCard

internal class DailyCompleteNumProvider(
    private val fragment: TodayFragment,
    private val dailyInfo: State<PairedCard?>
) : () -> Int? {
    override fun invoke(): Int? {
        return fragment.viewModel.getCardCompleteNum(dailyInfo.value)
    }
}
