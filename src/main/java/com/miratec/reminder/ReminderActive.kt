/*
 * Integer codes stored in ReminderData.active that mark a reminder on or off.
 */
package com.miratec.reminder

enum class ReminderActive(val value: Int) {
    OFF(0), //关闭闹钟
    ON(1), //开启闹钟
}
