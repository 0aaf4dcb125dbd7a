/*
 * On tap, opens the soul mate intro screen by route, then records a start event with Today as the
 * source.
 */
package com.miratec.calrovik.today

import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil

internal class SoulMateIntroClickAction(
    private val fragment: TodayFragment
) : () -> Unit {
    override fun invoke() {
        fragment.go("/questionnaire/SoulMateIntroActivity")
        SensorsUtil.traceEvent(
            "ClickSoulMateTestStart",
            "source" to "Today"
        )
    }
}
