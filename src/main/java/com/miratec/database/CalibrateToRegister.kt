package com.miratec.database

import com.miratec.util.time.toLongTimestamp
import java.util.TimeZone

/**
 * Moves a timestamp in seconds from the device's time zone to the one the user registered in, so
 * day boundaries fall where they did at registration. An unknown zone id counts as GMT.
 */
fun calibrateToRegister(time: Int, timezone: String): Int {
    val millis = time.toLongTimestamp()
    return time + (TimeZone.getTimeZone(timezone).getOffset(millis) - TimeZone.getDefault().getOffset(millis)) / 1000
}
