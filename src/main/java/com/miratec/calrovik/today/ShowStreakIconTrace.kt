/*
 * Logs a ShowStreakIcon event; false input is reported as Lighted and true as NotLighted.
 */
package com.miratec.calrovik.today

import com.miratec.sensor.SensorsUtil

internal fun traceShowStreakIcon(streakNotLight: Boolean) {
    SensorsUtil.traceEvent("ShowStreakIcon", "type" to if (!streakNotLight) "Lighted" else "NotLighted")
}
