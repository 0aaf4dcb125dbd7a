/*
 * Schedules and cancels one-shot reminder work in WorkManager. Each job is named "reminderData_"
 * plus the reminder id, the same key used to store the reminder.
 */
package com.miratec.reminder

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit

object ReminderWorkerManager {
    private const val TAG = "ReminderWorkerManager"
    const val REMINDER_WORKER_DATA = "REMINDER_WORKER_DATA"

    fun sendWorkRequest(context: Context, reminderData: ReminderData, triggerTime: Long): OneTimeWorkRequest {
        val currentTime = System.currentTimeMillis()
        // The delay is measured from now, so a triggerTime of 0 or one in the past gives a
        // negative value.
        val delay = triggerTime - currentTime
        val taskData = Data.Builder()
            .putInt(REMINDER_WORKER_DATA, reminderData.id)
            .build()
        // Under REPLACE with this name, each new request supersedes any pending one for the same
        // id, so at most one job per reminder stays queued, and cancelWork targets the same name.
        val uniqueWorkName = "reminderData_" + reminderData.id
        val workRequest = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(taskData)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        return workRequest
    }

    fun cancelWork(context: Context, reminderData: ReminderData) {
        val uniqueWorkName = "reminderData_" + reminderData.id
        Logger.i("ReminderWorkerManager cancel reminder,type: ${reminderData.type}, uniqueWorkName: $uniqueWorkName")
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }
}
