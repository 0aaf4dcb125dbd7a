/*
 * Checks calculateAnniversary's split into years, months and days for start dates near month ends,
 * year ends and leap days. The function reads the current time from a new Date, so since()
 * intercepts Date construction to make that Date report the chosen day at noon.
 */
package com.calrovik.anniversary.ui

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mockConstruction

class CalculateAnniversaryTest {
    /** calculateAnniversary from [start] as seen on [today], both at noon. */
    private fun since(start: String, today: String): List<Int> {
        fun millis(day: String) = LocalDate.parse(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Every Date built inside use is mocked: one given a millis argument reports that value,
        // and one built with no arguments reports noon of today.
        return mockConstruction(Date::class.java) { date, context ->
            `when`(date.time).thenReturn(context.arguments().firstOrNull() as Long? ?: millis(today))
        }.use { calculateAnniversary((millis(start) / 1000).toInt()) }
    }

    @Test
    fun countsAcrossMonthEnds() {
        assertEquals(listOf(0, 0, 15), since("2023-11-30", "2023-12-15"))
        // Each list is years, months, days, so Jan 31 to Mar 5 counts as one month and five days.
        assertEquals(listOf(0, 1, 5), since("2023-01-31", "2023-03-05"))
        assertEquals(listOf(0, 0, 28), since("2023-01-31", "2023-02-28"))
        assertEquals(listOf(3, 11, 24), since("2020-03-10", "2024-03-05"))
    }

    @Test
    fun countsAcrossYearEnds() {
        assertEquals(listOf(0, 0, 1), since("2022-12-31", "2023-01-01"))
        assertEquals(listOf(0, 4, 5), since("2022-10-20", "2023-02-25"))
        assertEquals(listOf(1, 0, 0), since("2022-12-31", "2023-12-31"))
    }

    @Test
    fun countsFromAndToLeapDays() {
        // Without a Feb 29 in 2021, the next day, Mar 1, is the first full year from a leap-day
        // start.
        assertEquals(listOf(0, 11, 30), since("2020-02-29", "2021-02-28"))
        assertEquals(listOf(1, 0, 1), since("2020-02-29", "2021-03-01"))
        assertEquals(listOf(4, 0, 0), since("2020-02-29", "2024-02-29"))
        assertEquals(listOf(3, 0, 1), since("2021-02-28", "2024-02-29"))
    }
}
