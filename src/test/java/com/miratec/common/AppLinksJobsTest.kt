/*
 * Exercises ways into the app from outside through a full session against the test server: a
 * scheduled daily reminder, a push whose notification opens a link, a web page opened offline, and
 * feedback sent from a dialog. signIn creates and logs in an account with a lifetime prime
 * purchase, so a start lands on the main screen. openPush builds on it: it delivers a push, taps
 * its notification and starts the screen the link named. Robolectric shadows of the notification
 * and connectivity services let the tests read posted notifications and switch the network.
 */
package com.miratec.common

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.icu.util.Calendar
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.webkit.WebView
import androidx.core.view.children
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import cn.belvatix.be.model.MessageCenterMessage.SpecType
import cn.belvatix.be.model.subscription.SubscriptionStatus
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.tap
import com.miratec.calrovik.type
import com.miratec.calrovik.waitFor
import com.miratec.calrovik.waitToShow
import com.miratec.calrovik.main.MainActivity
import com.miratec.common.util.AppManager
import com.miratec.common.webview.BaseWebViewActivity
import com.miratec.me.main.ProfileActivity
import com.miratec.other.FeedbackDialog
import com.miratec.other.ui.NoInternetActivity
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class AppLinksJobsTest {
    private val session = AppSession()
    private val server = session.server
    private val app = session.app
    /**
     * Shadow of the notification service, used to read every notification the app posted.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun stop() = session.stop()

    /** A prime user, whose app opens on the main screen. */
    private fun signIn() = server.newAccount("ann@example.com", "pw").also {
        // A lifetime prime product makes the account prime on the server.
        it.purchase = SubscriptionStatus().apply { productId = "calrovik.prime.lifetime" }
        // Logs in and saves the server's prime status locally before any screen starts, so the
        // first start already sees it.
        with(UserProviderHelper.userRepo) { runBlocking { loginWithEmail("ann@example.com", "pw"); savePrimeStatus(getPrimeStatusFromServer(it.id)) } }
    }

    /**
     * Exactly one notification may carry the title; single fails when there are none or several.
     */
    private fun shown(title: String) = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == title }

    @Test
    fun dailyReminderShowsAndItsTapOpensTheApp() {
        // Tomorrow at 8:00, half an hour before the default 8:30 reminder.
        SystemClock.setCurrentTimeMillis(Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis(); add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0) }.timeInMillis)
        // The synchronous executor runs work on the calling thread, and it lets the test driver
        // below mark delays as met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        signIn()
        // Stored settings outlive a Robolectric test: a new install has no reminder yet.
        UserProviderHelper.userBindingRepo.saveState("reminderData_1", "")
        session.start()
        // Starting the app must have enqueued the reminder as unique work named reminderData_1;
        // single requires exactly one enqueued entry.
        val reminder = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminderData_1").get().single { it.state == WorkInfo.State.ENQUEUED }
        // Marking the initial delay as met runs the worker at once, and the worker posts the
        // reminder notification.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(reminder.id)
        // Starts the activity named by the notification's saved content intent and expects the
        // main screen.
        assertTrue(session.start(shadowOf(shown(app.getString(com.miratec.reminder.R.string.ntfct_dailyconv_title)).contentIntent).savedIntent) is MainActivity)
    }

    /** A push whose [link] the user opens from its notification; the [screen] it opens, started. */
    private fun openPush(link: String, screen: Class<*>): Activity {
        // Signs in and starts the app first, so the push arrives at a running app.
        signIn()
        session.start()
        // The push body names the daily-conversation push type and carries the link to follow.
        val push = """{"type":"MESSAGE_CENTER_MESSAGE","body":{"content":{"specType":${SpecType.DAILY_CONVERSATION_DAILY_PUSH.value},"link":"$link"}}}"""
        // Hands the message to JPushInterface.deliver, with the push JSON serialised as its custom
        // message.
        JPushInterface.deliver(app, NotificationMessage("m1", 7, "Talk tonight", "Ask about the day", GsonUtil.gson.toJson(CustomMessage(message = push))))
        // Runs the posted main-looper tasks, so the notification exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Fires the notification's pending intent, as a tap would.
        shown("Talk tonight").contentIntent.send()
        // The tap also opens the launcher, as JPush does.
        val started = mutableListOf<Intent>()
        // On each try, drains every started activity into started, keeping the earlier ones, until
        // one of them names the expected screen.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).any { it.component?.className == screen.name } }
        // Starts the first intent that names the screen and returns the activity it created.
        return session.start(started.first { it.component?.className == screen.name })
    }

    @Test
    fun openedPushFollowsItsBmtLink() {
        assertTrue(openPush("bmt://route/me/ProfileActivity", ProfileActivity::class.java) is ProfileActivity)
    }

    @Test
    fun pageOpenedOfflineShowsNoInternetThenReloadsOnceOnline() {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // Switches the shadow network, tells every registered callback, then idles the looper so
        // the app reacts before the next step.
        fun connect(on: Boolean) = shadowOf(manager).run {
            setDefaultNetworkActive(on)
            networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        connect(false)
        // While offline, the web link lands on the no-internet screen.
        val offline = openPush("https://calrovik.com/help", BaseWebViewActivity::class.java) as NoInternetActivity
        connect(true)
        // Reload is tapped after the network returns; the web page activity is then looked up
        // among the running activities.
        offline.binding.cvReload.performClick()
        val page = AppManager.findActivity(BaseWebViewActivity::class.java) as BaseWebViewActivity
        // Hands the no-internet screen's result code to the web page by hand, as the framework
        // would when that screen finishes.
        shadowOf(page).receiveResult(offline.intent, shadowOf(offline).resultCode, null)
        // The page's single WebView must have loaded the help URL with a query string appended.
        assertTrue(shadowOf(page.binding.llRoot.children.filterIsInstance<WebView>().single()).lastLoadedUrl.startsWith("https://calrovik.com/help?"))
    }

    @Test
    fun feedbackReachesSupport() {
        // The account's login email is expected back as the contact info.
        val ann = signIn()
        // No screen opens the feedback dialog yet; it is shown over the main screen as one would.
        FeedbackDialog().show((session.start() as MainActivity).supportFragmentManager)
        // Waits for the Submit button, types the text into the input, then submits.
        waitToShow("Submit")
        type("More quizzes, please")
        tap("Submit")
        // Waits until the server has recorded the feedback.
        waitFor { server.feedbacks.isNotEmpty() }
        // There must be one entry, tied to the account id, holding the typed text and the login
        // email.
        assertTrue(server.feedbacks.single().let { it.userId == ann.id && it.content == "More quizzes, please" && it.contactInfo == "ann@example.com" })
    }
}
