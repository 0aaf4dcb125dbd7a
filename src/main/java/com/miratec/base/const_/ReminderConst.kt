/*
 * Groups the string keys for reminder extras with the integer ids of the two reminder kinds.
 */
package com.miratec.base.const_

object ReminderConst {
    const val EXTRA_REMINDER_ID = "extraReminderId"
    const val REMINDER_DATA = "reminderData"
    const val FROM_REMINDER = "fromReminder"

    enum class ReminderDataId(val value: Int) {
        EVERYDAY_REMINDER(1), CUSTOM(2);
    }
}
