/*
 * Integer reminder kinds; fromValue maps an unmatched code to UNKNOWN instead of throwing.
 */
package com.miratec.reminder

enum class ReminderType(val value: Int) {
    UNKNOWN(0),
    ONCE(1),
    EVERY_DAY(2), //每日会话用这个
    EVERY_WEEK(3),
    CUSTOM_REMINDER(8),
    ;

    companion object {
        fun fromValue(value: Int): ReminderType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
