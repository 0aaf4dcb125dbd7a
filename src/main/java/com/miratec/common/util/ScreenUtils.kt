package com.miratec.common.util

import android.content.Context

object ScreenUtils {
    /**
     * The status bar height in pixels, from the system's own dimension; 0 where it has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun getDisplayScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getDisplayScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
