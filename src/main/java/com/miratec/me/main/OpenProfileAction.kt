/*
 * Click action that navigates to the profile screen through ARouter, then logs a ClickProfile
 * event.
 */
package com.miratec.me.main

import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.sensor.SensorsUtil

object OpenProfileAction : Function0<Unit> {
    override fun invoke() {
        ARouter.getInstance().build("/me/ProfileActivity").navigation()
        SensorsUtil.traceEvent("ClickProfile")
    }
}
