package com.miratec.util.time

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/** Times in milliseconds and the server's timestamps in seconds, with days in the local time zone. */
object TimeUtil {
    fun getTimestamp(timeInMillis: Long): Int = timeInMillis.toIntTimestamp()

    fun getTimeInMillis(timestamp: Int): Long = timestamp.toLongTimestamp()

    /** Calendar days from the day of [start] to the day of [end]: 0 on the same day, 1 the next. */
    fun daysBetween(start: Long, end: Long): Int = ChronoUnit.DAYS.between(date(start), date(end)).toInt()

    /** The start of the day of [timeInMillis]. */
    fun getDateBeginTimeInMillis(timeInMillis: Long): Long =
        date(timeInMillis).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    fun getYearFromTimestamp(timeInMillis: Long): Int = date(timeInMillis).year

    fun getYearMonthDay2(timeInMillis: Long): String =
        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(timeInMillis))

    /** Whether the two timestamps fall on the same month and day of different years. */
    fun isOtherYearSameMonthAndDay(timestamp: Int, otherTimestamp: Int): Boolean {
        val one = date(timestamp.toLongTimestamp())
        val other = date(otherTimestamp.toLongTimestamp())
        return one.year != other.year && one.monthValue == other.monthValue && one.dayOfMonth == other.dayOfMonth
    }

    private fun date(timeInMillis: Long): LocalDate =
        Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
}

/** Seconds to milliseconds. */
fun Int.toLongTimestamp(): Long = this * 1000L

/** Milliseconds to seconds. */
fun Long.toIntTimestamp(): Int = (this / 1000).toInt()

@JvmName("toIntTimestampOf")
fun toIntTimestamp(timeInMillis: Long): Int = timeInMillis.toIntTimestamp()
