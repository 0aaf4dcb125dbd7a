/*
 * Each call reads the current popular card list, treating null as an empty list, and returns the
 * view model's completion counts for it.
 */
package com.miratec.calrovik.today

import androidx.compose.runtime.State
import cn.belvatix.be.model.paired.PairedCard

internal class PopularCompleteNumProvider(
    private val fragment: TodayFragment,
    private val popularInfo: State<List<PairedCard>?>
) : () -> List<Int> {
    override fun invoke(): List<Int> {
        return fragment.viewModel.getPopularCardCompleteNum(popularInfo.value ?: listOf())
    }
}
