/*
 * Feeds JPushReceiver a notification whose extra is a Gson-serialized CustomMessage wrapping a
 * message-center JSON push of a given spec type. The test then counts the notifications held by
 * the shadow NotificationManager. A partner chat push is posted only once the process list is
 * empty. A pair-success push sets a stored flag in the user binding repo and is posted.
 */
package com.miratec.jpush

import android.app.ActivityManager
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import cn.belvatix.be.model.MessageCenterMessage.SpecType
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.miratec.reminder.UsersApp
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = UsersApp::class)
class JPushReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<UsersApp>()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun arrive(type: SpecType) {
        // The spec type appears in the JSON body and again as the NotificationMessage's second
        // argument.
        val push = """{"type":"MESSAGE_CENTER_MESSAGE","body":{"content":{"specType":${type.value},"link":"bmt://route/app/MainActivity"}}}"""
        // The push JSON is the CustomMessage's message, and the whole CustomMessage goes in as the
        // notification's extra.
        JPushReceiver().onNotifyMessageArrived(context, NotificationMessage("m", type.value, "Ann", "Hi", GsonUtil.gson.toJson(CustomMessage(message = push))))
    }

    @Test
    fun partnerPushIsShownOnlyInBackground() {
        arrive(SpecType.PARTNER_SEND_GENERAL_CHAT_PUSH)
        // With the process list left as Robolectric starts it, the receiver posts nothing.
        assertEquals(0, notifications.size())
        // An empty list of running processes is the background case.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        arrive(SpecType.PARTNER_SEND_GENERAL_CHAT_PUSH)
        assertEquals(1, notifications.size())
    }

    @Test
    fun pairSuccessIsFlaggedAndShown() {
        arrive(SpecType.PAIRE_SUCCESS_PUSH)
        // The flag is read with a default of false, so true means the receiver wrote it.
        assertTrue(UserProviderHelper.userBindingRepo.getBooleanState("need_show_pair_success_page", false))
        assertEquals(1, notifications.size())
    }
}
