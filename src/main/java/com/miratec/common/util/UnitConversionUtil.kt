/*
 * Formats a count of seconds as hours and leftover minutes.
 */
package com.miratec.common.util

import android.content.Context

fun Int.toHourAndMinute(context: Context): String {
    val m=this/60 //分钟
    val h=m/60
    // e.g. 3725 gives "1 hr 2 min"; leftover seconds are dropped.
    return "$h hr ${m%60} min"
}
