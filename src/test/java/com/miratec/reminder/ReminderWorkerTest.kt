/*
 * Drives one daily reminder through WorkManager. The reminder is saved as JSON under its key,
 * ReminderHelper enqueues unique work for it, and the test driver runs that work at once. Running
 * it must post a notification whose tap opens the prime sign-up route. It must also replace the
 * work with a new enqueued request due at the same hour tomorrow.
 */
package com.miratec.reminder

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.icu.util.Calendar
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.alibaba.android.arouter.core.AppRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.common.notification.NotificationHandleActivity
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = UsersApp::class)
class ReminderWorkerTest {
    @Test
    fun showsReminderThenSchedulesNextDay() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's clock, which Calendar reads, starts at 0: set it to the time the app's own code reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // The app's routes are registered before ARouter.init, so the router starts with them.
        AppRoutes.register()
        ARouter.init(context)
        // The synchronous executor runs work on the calling thread, so setInitialDelayMet below
        // completes the worker before the assertions.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val work = WorkManager.getInstance(context)
        // single() fails on zero or several enqueued requests, so each call also checks that
        // exactly one reminder is pending.
        fun pending() = work.getWorkInfosForUniqueWork("reminderData_1").get().single { it.state == WorkInfo.State.ENQUEUED }
        // The hour just begun: its time has passed, so the reminder falls due tomorrow.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // hour * 100 turns hour 14 into "[1400]", the start of the current hour; the reminder is
        // stored as off before openEverydayReminder enqueues it.
        val reminder = ReminderData(1, ReminderActive.OFF.value, "Talk tonight", "Ask about the day", "[${hour * 100}]", "", ReminderType.EVERY_DAY.value)
        UserProviderHelper.userBindingRepo.saveState("reminderData_1", GsonUtil.gson.toJson(reminder))
        ReminderHelper().openEverydayReminder(UserProviderHelper.userBindingRepo, context)
        val first = pending().id

        // Treats the first request's delay as elapsed so it runs now.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(first)

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Talk tonight", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(
            "bmt://route/prime/PrimeSignUpActivity?fromReminder=true",
            shadowOf(shown.contentIntent).savedIntent.getStringExtra(NotificationHandleActivity.NOTIFICATION_LINK)
        )
        // Expected due time is tomorrow at the current hour with minutes and seconds zeroed: at
        // 14:37:20 that is 14:00:00 the next day, a delay of about 23 h 22 min 40 s. Milliseconds
        // are not zeroed, which the 2000 ms tolerance absorbs along with the time the test takes.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        // The worker leaves a new request in place of the one that ran, so the pending id differs.
        assertNotEquals(first, pending().id)
        assertEquals((tomorrow.timeInMillis - System.currentTimeMillis()).toDouble(), pending().initialDelayMillis.toDouble(), 2000.0)
    }
}
