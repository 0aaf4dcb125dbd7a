/*
 * Handles a tap on the Today anniversary card by branching on whether a together-start time is
 * recorded. It logs a ClickAnniversaryCard event tagged Nodate or HaveDate, then either routes to
 * the set-anniversary screen or opens the edit dialog.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairCodeInfo
import com.calrovik.anniversary.ui.AnniversaryEditDialog
import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil

class AnniversaryCardClick(
    private val info: PairCodeInfo,
    private val fragment: TodayFragment,
) : () -> Unit {
    override fun invoke() {
        // Zero means no date is set, the same test traceShowAnniversaryCard uses, so the show and
        // click events report the same type.
        if (info.startTimeTogether == 0) {
            SensorsUtil.traceEvent(
                "ClickAnniversaryCard",
                "source" to "Today",
                "type" to "Nodate"
            )
            fragment.go("/anniversary/SetAnniversaryActivity")
        } else {
            SensorsUtil.traceEvent(
                "ClickAnniversaryCard",
                "source" to "Today",
                "type" to "HaveDate"
            )
            AnniversaryEditDialog().show(fragment.parentFragmentManager)
        }
    }
}
