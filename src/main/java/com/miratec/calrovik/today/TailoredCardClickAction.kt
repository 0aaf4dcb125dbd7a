/*
 * Opens the detail page for a tailored card with the tailored source. info may be null and is
 * passed through unchanged.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.const_.PrimeSource

internal class TailoredCardClickAction(
    private val fragment: TodayFragment,
    private val info: PairedCard?
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToDetailPage(info, PrimeSource.TailoredForYou.value)
    }
}
