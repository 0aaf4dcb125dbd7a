/*
 * Click handler for the anniversary card. It logs a ClickAnniversaryCard event from the Us source,
 * then takes one of two paths depending on whether a together-start time is set.
 */
package com.miratec.me.main

import cn.belvatix.be.model.paired.PairCodeInfo
import com.calrovik.anniversary.ui.AnniversaryEditDialog
import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil

class ClickAnniversaryCard(
    private val info: PairCodeInfo,
    private val fragment: UsFragment
) : Function0<Unit> {
    override fun invoke() {
        // Zero counts as no date: the user goes to the set-anniversary screen. Any other value
        // opens the edit dialog on the parent fragment manager.
        if (info.startTimeTogether == 0) {
            SensorsUtil.traceEvent(
                "ClickAnniversaryCard",
                "source" to "Us",
                "type" to "Nodate"
            )
            fragment.go("/anniversary/SetAnniversaryActivity")
        } else {
            SensorsUtil.traceEvent(
                "ClickAnniversaryCard",
                "source" to "Us",
                "type" to "HaveDate"
            )
            val dialog = AnniversaryEditDialog()
            dialog.show(fragment.parentFragmentManager)
        }
    }
}
