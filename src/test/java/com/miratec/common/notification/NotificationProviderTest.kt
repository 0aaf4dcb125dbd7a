/*
 * Checks that the notification provider posts a message-center message as a notification that
 * shows the message's content. Tapping that notification must start NotificationHandleActivity
 * with the message's link. The message is parsed from JSON with the app's Gson, as a push body
 * would be.
 */
package com.miratec.common.notification

import android.app.NotificationManager
import cn.belvatix.be.model.MessageCenterMessage
import com.miratec.common.CommonTestApp
import com.miratec.util.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class NotificationProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notificationTapOpensTheHandlerWithItsLink() {
        val message = GsonUtil.gson.fromJson(
            """{"title":"Hi","content":"Your partner answered","link":"bmt://route/app/MainActivity?index=2"}""",
            MessageCenterMessage::class.java
        )
        // ARouter keeps the provider made in the first test of the run; it posts to this one's app.
        INotificationProvider.get()!!.apply { init(app) }.showNotification(message)

        // Exactly one notification must have been posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The saved intent behind the pending intent is what a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("Your partner answered", shadowOf(notification).contentText)
        assertEquals(NotificationHandleActivity::class.java.name, tap.component?.className)
        // The link passes through unchanged under the handler's link extra key.
        assertEquals("bmt://route/app/MainActivity?index=2", tap.getStringExtra(NotificationHandleActivity.NOTIFICATION_LINK))
    }
}
