/*
 * Builds and posts message notifications on a single channel, each of which opens
 * NotificationHandleActivity with the message link. init must run first: it stores the context,
 * gets the NotificationManager, creates the channel on Android O and later, and prepares one
 * shared NotificationCompat.Builder. showNotification and generateDefaultPendingIntent wrap a link
 * in an immutable PendingIntent. configNotificationAndSend fills the shared builder, posts it
 * under notifyId and then advances notifyId, so each post gets a new id.
 */
package com.miratec.common.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import cn.belvatix.be.model.MessageCenterMessage

import com.miratec.common.R

class NotificationProviderImpl : INotificationProvider {
    private lateinit var context: Context
    private val CHANNEL_ID = "com.miratec.calrovik.channelId_message_push" // The id of the channel.
    /**
     * Counter starting at 100 that serves as both the notification id and the PendingIntent
     * request code; the first post uses 100, the next 101.
     */
    private var notifyId = 100
    private lateinit var manager: NotificationManager
    /**
     * Reused for every notification, so a value set for one post, such as a title, stays on the
     * builder for the next one unless it is overwritten.
     */
    private lateinit var builder: NotificationCompat.Builder

    override fun init(context: Context) {
        this.context = context
        manager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        createChannel()
        builder = NotificationCompat.Builder(context.applicationContext, CHANNEL_ID)
        initNotificationBuilder()
    }

    private fun createChannel() {
        // Notification channels exist only from Android O; earlier versions rely on the builder
        // settings instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val channel = NotificationChannel(
            CHANNEL_ID,
            "CalroVik",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(channel)
    }

    /**
     * 初始化构造器
     */
    private fun initNotificationBuilder() {
        builder.setAutoCancel(true)
            .setSmallIcon(R.drawable.icon_notification)
            .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOngoing(false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O, the light colour and blink timing are set on the notification itself: 300
            // ms on and 1000 ms off. From O these belong to the channel.
            builder.setLights(Color.BLUE, 300, 1000)
        }
    }

    override fun generateDefaultPendingIntent(linkParams: () -> String) :PendingIntent {
        val intent = Intent(context, NotificationHandleActivity::class.java)
        intent.putExtra(NotificationHandleActivity.NOTIFICATION_LINK, linkParams())
        // Uses the current notifyId without advancing it, so this request code equals the one the
        // next posted notification will use.
        return PendingIntent.getActivity(context,notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT or  PendingIntent.FLAG_IMMUTABLE)
    }
    /**
     * show notification for a message center message
     */
    override fun showNotification(msg: MessageCenterMessage) {
        val title = msg.title ?: ""
        val content = msg.content ?: ""

        val intent = Intent(context, NotificationHandleActivity::class.java)
        intent.putExtra(NotificationHandleActivity.NOTIFICATION_LINK, msg.link)
        // Because notifyId differs for each post, FLAG_UPDATE_CURRENT does not overwrite the link
        // extra of an earlier notification still in the tray.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                notifyId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or  PendingIntent.FLAG_IMMUTABLE
            )

        configNotificationAndSend(title, content, pendingIntent)
    }

    override fun configNotificationAndSend(title: String,
        content: String,
        pendingIntent: PendingIntent) {

        // An empty title leaves whatever title the shared builder already holds.
        if (title.isNotEmpty()) {
            builder.setContentTitle(title)
        }
        builder
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Vibration pattern for pre-O devices: wait 1000 ms, vibrate 500 ms, then wait 1000
            // ms.
            builder.setVibrate(longArrayOf(1000, 500, 1000))
        }
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        notification.flags = Notification.FLAG_AUTO_CANCEL
        manager.notify(notifyId, notification)
        // Advanced after posting, so the next notification is added alongside this one rather than
        // replacing it.
        notifyId++
    }


    /**
     * 取消所有通知
     */ override fun cancelAll() {
        // Removes every notification this app has posted, not only message notifications.
        manager.cancelAll()
    }
}
