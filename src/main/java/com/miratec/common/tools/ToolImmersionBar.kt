package com.miratec.common.tools

import android.app.Activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object ToolImmersionBar {
    /**
     * Colours the status bar [colorRes] with dark icons, for a light page.
     */
    fun setStatusBarLightMode(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
