/*
 * Click handler that shows a StreakDialog wired to the fragment through StreakDialogCallback. It
 * then logs ClickStreakIcon, typed Lighted when streakNotLight is false and NotLighted otherwise.
 */
package com.miratec.calrovik.today

import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.sensor.SensorsUtil

internal class StreakIconClick(
    private val fragment: TodayFragment,
    private val streakNotLight: Boolean,
) : () -> Unit {
    override fun invoke() {
        StreakDialog().withCallback(StreakDialogCallback(fragment)).show(fragment.childFragmentManager)
        SensorsUtil.traceEvent("ClickStreakIcon", "type" to if (!streakNotLight) "Lighted" else "NotLighted")
    }
}
