/*
 * Computes the next fire time for reminders and switches the daily reminder on or off. Each
 * reminder is stored as JSON in UserBindingRepository under "reminderData_" plus its id. The
 * record is saved before ReminderWorkerManager schedules or cancels work, because the worker
 * reloads it by id when it runs. Times are epoch milliseconds, and 0 means there is no usable
 * time.
 */
package com.miratec.reminder

import android.content.Context
import android.icu.util.Calendar
import com.miratec.base.const_.ReminderConst
import com.miratec.base.user.UserBindingRepository
import com.miratec.util.GsonUtil

class ReminderHelper {
    /**
     * Custom and weekly types use the weekday list in customized, and every other type, including
     * ONCE, is treated as daily.
     */
    fun getTriggerTime(data: ReminderData): Long {
        return if ((data.type == ReminderType.CUSTOM_REMINDER.value || data.type == ReminderType.EVERY_WEEK.value)) {
            getTriggerTimeByCustom(data)
        } else getTriggerTimeByEveryday(data)
    }

    private fun getTriggerTimeByCustom(reminderData: ReminderData): Long {
        val triggerTime: Long //触发时间
        val static: Calendar = Calendar.getInstance()
        val currentDay = static.get(Calendar.DAY_OF_WEEK)
        // Only the first timestampList entry is used, read as an HHMM number, so 830 gives 8:30. A
        // null parse yields 0.
        val timeList = GsonUtil.fromJsonArray(reminderData.timestampList, Int::class.javaObjectType)
        if (timeList == null) return 0
        val triggerHour = timeList[0] / 100
        val triggerMinute = timeList[0] % 100
        val currentHour = static.get(Calendar.HOUR_OF_DAY)
        val currentMinute = static.get(Calendar.MINUTE)
        // true when today's trigger time has already passed
        val isToday =
            !(currentHour < triggerHour || currentHour == triggerHour && currentMinute < triggerMinute)
        val customTime = GsonUtil.fromJsonArray(reminderData.customized, Int::class.javaObjectType)
        if (customTime == null) return 0
        var customDefault = customTime[0]
        // customized holds DAY_OF_WEEK values. This loop takes the first listed day after today,
        // or today if its time is still ahead; otherwise it keeps the first entry, which wraps
        // into next week. Because it scans in list order, it finds the nearest day only when the
        // list is ascending.
        for (customDay in customTime) {
            if (customDay > currentDay) {
                customDefault = customDay
                break
            } else if (!isToday && customDay >= currentDay) {
                customDefault = customDay
                break
            }
        }
        // Adds 7 days when the chosen day is before today, or is today with its time already gone.
        // Example: on Friday (6) after the time, with list [2,4], the fallback is 2 and the offset
        // is 2 - 6 + 7 = 3, giving Monday. On Wednesday (4) before the time, day 4 is picked with
        // offset 0.
        if (currentDay >= customDefault && (isToday || currentDay > customDefault)) {
            static.add(Calendar.DAY_OF_WEEK, customDefault - currentDay + 7)
        } else {
            static.add(Calendar.DAY_OF_WEEK, customDefault - currentDay)
        }
        static[Calendar.HOUR_OF_DAY] = triggerHour
        static[Calendar.MINUTE] = triggerMinute
        static.set(Calendar.SECOND, 0)
        // Any time earlier than now is reported as 0.
        triggerTime = if (static.timeInMillis >= System.currentTimeMillis()) {
            static.timeInMillis
        } else {
            0
        }
        return triggerTime
    }

    private fun getTriggerTimeByEveryday(reminderData: ReminderData): Long {
        val triggerTime: Long //触发时间
        val static: Calendar = Calendar.getInstance()
        val timeList = GsonUtil.fromJsonArray(reminderData.timestampList, Int::class.javaObjectType)
        if (timeList == null) return 0
        val triggerHour = timeList[0] / 100
        val triggerMinute = timeList[0] % 100
        val currentHour = static.get(Calendar.HOUR_OF_DAY)
        val currentMinute = static.get(Calendar.MINUTE)
        // true when today's trigger time has already passed
        val isToday =
            !(currentHour < triggerHour || currentHour == triggerHour && currentMinute < triggerMinute)
        // Once today's time has passed, the reminder moves to tomorrow: at 09:00 with 0830 it
        // fires tomorrow at 08:30.
        if (isToday) {
            static.add(Calendar.DAY_OF_WEEK, 1)
        }
        static[Calendar.HOUR_OF_DAY] = triggerHour
        static[Calendar.MINUTE] = triggerMinute
        static.set(Calendar.SECOND, 0)
        triggerTime = if (static.timeInMillis >= System.currentTimeMillis()) {
            static.timeInMillis
        } else {
            0
        }
        return triggerTime
    }

    /**
     * With nothing stored, creates an active 08:30 daily reminder from the notification strings,
     * then saves and schedules it. A stored reminder is switched on and rescheduled only if it was
     * off, so an already active one is not rescheduled.
     */
    fun openEverydayReminder(userBindingRepository: UserBindingRepository, context: Context) {
        val data = userBindingRepository.getStringState(
            "reminderData_" + ReminderConst.ReminderDataId.EVERYDAY_REMINDER.value, ""
        )
        if (data.isNullOrEmpty()) {
            val currentReminderData = ReminderData(
                id = ReminderConst.ReminderDataId.EVERYDAY_REMINDER.value,
                active = ReminderActive.ON.value,
                reminderContent = context.getString(R.string.ntfct_dailyconv_title),
                note = context.getString(R.string.ntfct_dailyconv_content),
                timestampList = "[0830]",
                customized = "",
                type = ReminderType.EVERY_DAY.value
            )
            userBindingRepository.saveState(
                "reminderData_" + currentReminderData.id,
                GsonUtil.gson.toJson(currentReminderData)
            )
            //Start worker
            ReminderWorkerManager.sendWorkRequest(
                context, currentReminderData, getTriggerTime(currentReminderData)
            )
        } else {
            val currentReminderData =
                GsonUtil.gson.fromJson(data, ReminderData::class.java) ?: return
            if (currentReminderData.active == ReminderActive.OFF.value) {
                currentReminderData.active = ReminderActive.ON.value
                userBindingRepository.saveState(
                    "reminderData_" + currentReminderData.id,
                    GsonUtil.gson.toJson(currentReminderData)
                )
                //Start worker
                ReminderWorkerManager.sendWorkRequest(
                    context, currentReminderData, getTriggerTime(currentReminderData)
                )
            }
        }
    }

    fun closeEverydayReminder(userBindingRepository: UserBindingRepository, context: Context) {
        closeReminder(ReminderConst.ReminderDataId.EVERYDAY_REMINDER, userBindingRepository, context)
    }

    /**
     * Gson returns null for the empty default, so a missing record does nothing. Only an active
     * reminder is saved as off, and then its work is cancelled.
     */
    private fun closeReminder(id: ReminderConst.ReminderDataId, userRepo: UserBindingRepository, context: Context) {
        val reminderDataRecord = userRepo.getStringState(
            "reminderData_" + id.value, ""
        )
        val reminderData = GsonUtil.gson.fromJson(reminderDataRecord, ReminderData::class.java)
        if (reminderData != null && reminderData.active == ReminderActive.ON.value) {
            reminderData.active = ReminderActive.OFF.value
            userRepo.saveState(
                "reminderData_" + reminderData.id,
                GsonUtil.gson.toJson(reminderData)
            )
            //Cancel worker
            ReminderWorkerManager.cancelWork(
                context, reminderData
            )
        }

    }

}
