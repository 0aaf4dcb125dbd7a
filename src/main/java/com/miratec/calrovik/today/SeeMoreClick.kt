/*
 * Handles the See more tap: logs ClickSeeMore from Today_Popular, then routes to the main activity
 * with SeeMoreArgs filling its bundle.
 */
package com.miratec.calrovik.today

import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil

class SeeMoreClick(private val fragment: TodayFragment) : () -> Unit {
    override fun invoke() {
        SensorsUtil.traceEvent("ClickSeeMore", "source" to "Today_Popular")
        fragment.go("/app/MainActivity", SeeMoreArgs())
    }
}
