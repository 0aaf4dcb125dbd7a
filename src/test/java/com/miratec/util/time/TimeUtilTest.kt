/*
 * Checks the timestamp helpers in a fixed zone: conversion between seconds and milliseconds,
 * calendar-day counts, the start of a day and same-date checks across years.
 */
package com.miratec.util.time

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUtilTest {
    /**
     * Sets the default zone for the whole JVM. Tokyo has no daylight saving, so each day is
     * exactly 24 hours.
     */
    init {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
    }

    // 2024-03-01 23:30 and 2024-03-02 00:10 in Tokyo
    private val lateEvening = 1709303400000L
    private val nextMorning = lateEvening + 40 * 60 * 1000L

    @Test
    fun convertsBetweenSecondsAndMilliseconds() {
        assertEquals(1709303400, lateEvening.toIntTimestamp())
        // Adding 999 ms still gives the same seconds, so the conversion truncates.
        assertEquals(1709303400, toIntTimestamp(lateEvening + 999))
        assertEquals(lateEvening, 1709303400.toLongTimestamp())
        assertEquals(3_600_000L, 3600.toLongTimestamp())
    }

    @Test
    fun countsCalendarDaysInTheLocalZone() {
        assertEquals(1, TimeUtil.daysBetween(lateEvening, nextMorning))
        // 00:10 plus 20 hours is 20:10 on the same date, so 0: days are counted as calendar dates,
        // not 24-hour spans.
        assertEquals(0, TimeUtil.daysBetween(nextMorning, nextMorning + 20 * 3_600_000L))
        assertEquals(366, TimeUtil.daysBetween(lateEvening, lateEvening + 366 * 86_400_000L))
        // 23:30 minus 23.5 hours: 1709303400000 − 84600000 = 1709218800000, midnight of the same
        // date.
        assertEquals(1709218800000L, TimeUtil.getDateBeginTimeInMillis(lateEvening))
    }

    @Test
    fun findsAnniversariesInOtherYears() {
        val start = TimeUtil.getTimestamp(lateEvening)
        // 365 days after 1 March 2024 is 1 March 2025, since 29 February falls before; the step of
        // 86400 per day treats these timestamps as seconds.
        assertTrue(TimeUtil.isOtherYearSameMonthAndDay(start, start + 365 * 86400))
        assertFalse(TimeUtil.isOtherYearSameMonthAndDay(start, start))
        assertFalse(TimeUtil.isOtherYearSameMonthAndDay(start, TimeUtil.getTimestamp(nextMorning)))
    }
}
