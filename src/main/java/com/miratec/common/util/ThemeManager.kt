package com.miratec.common.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import androidx.core.view.WindowCompat

object ThemeManager {
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Dark status bar icons on the light theme, light ones on the dark theme.
     */
    fun adaptiveDarkTheme(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = !isDarkTheme(activity)
    }
}
