/*
 * Fires a reminder and chains the next run. It takes only the reminder id from its input data and
 * reloads the stored ReminderData. When the reminder is active and near its hour, it notifies
 * through INotificationProvider. For repeating types it then enqueues the next run through
 * ReminderWorkerManager at the time ReminderHelper computes.
 */
package com.miratec.reminder

import android.content.Context
import android.icu.util.Calendar
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.miratec.common.notification.INotificationProvider
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import com.orhanobut.logger.Logger
import kotlin.math.abs

class ReminderWorker(private val context: Context, private val workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        const val TAG = "ReminderWorker"
    }

    /**
     * Always returns success, so WorkManager never retries, and a missing id defaults to 0.
     */
    override fun doWork(): Result {
        val rawData =
            UserProviderHelper.userBindingRepo.getStringState(
                "reminderData_" + workerParams.inputData.getInt(
                    ReminderWorkerManager.REMINDER_WORKER_DATA, 0
                ), ""
            )
        val currentReminderData =
            GsonUtil.gson.fromJson(rawData, ReminderData::class.java)
        if (currentReminderData != null && currentReminderData.active == ReminderActive.ON.value) {
            val intervalList = GsonUtil.fromJsonArray(currentReminderData.timestampList, Int::class.javaObjectType)
            // Notifies only within one hour of the trigger hour: for 0830, a run at 9:xx gives |8
            // - 9| = 1 and shows, while a run at 10:xx gives 2 and is skipped.
            if (intervalList != null && abs(intervalList[0] / 100 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) < 2) {
                showNotification(currentReminderData)
            }
            // 发起下一次定时任务
            if (currentReminderData.type == ReminderType.CUSTOM_REMINDER.value
                || currentReminderData.type == ReminderType.EVERY_DAY.value
                || currentReminderData.type == ReminderType.EVERY_WEEK.value
            ) {
                // Repeating types reschedule even when nothing was shown, while ONCE and UNKNOWN
                // stop here.
                ReminderWorkerManager.sendWorkRequest(
                    context, currentReminderData, ReminderHelper().getTriggerTime(currentReminderData)
                )
            }
        }
        Logger.i("ReminderWorker, work id: ${workerParams.id}, data: ${workerParams.inputData}")
        return Result.success()
    }

    private fun showNotification(reminder: ReminderData) {
        val notification = INotificationProvider.get()
        if (notification != null) {
            val notificationIntent = notification.generateDefaultPendingIntent {
                // Prime users, or users whose stored primelimitab is "A", get the main-screen link
                // carrying the reminder id; everyone else is sent to sign-up.
                val primeAccess = (UserProviderHelper.userRepo.isPrime()
                        || UserProviderHelper.userBindingRepo
                    .getStringState("primelimitab", "Outsize") == "A")
                if (primeAccess) {
                    "bmt://route/app/MainActivity?fromReminder=true&extraReminderId=${reminder.id}"
                } else {
                    "bmt://route/prime/PrimeSignUpActivity?fromReminder=true"
                }
            }
            notification.configNotificationAndSend(reminder.reminderContent, reminder.note, notificationIntent)
        }
    }

}
