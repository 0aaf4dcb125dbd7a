// Stands in for the JPush SDK's JPushMessageReceiver (cn.jiguang.sdk:jpush, not served): turns
// JPushInterface's broadcasts into the callbacks below. An arriving notification is shown, and a
// tap on it comes back as onNotifyMessageOpened, which opens the app.
package cn.jpush.android.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage

abstract class JPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val kind = intent.getStringExtra(JPushInterface.KIND) ?: return
        @Suppress("DEPRECATION")
        val value = intent.getSerializableExtra(kind)
        when (kind) {
            JPushInterface.REGISTER -> onRegister(context, value as String?)
            JPushInterface.MESSAGE -> onMessage(context, value as CustomMessage?)
            JPushInterface.ARRIVED -> onNotifyMessageArrived(context, value as NotificationMessage?)
            JPushInterface.OPENED -> onNotifyMessageOpened(context, value as NotificationMessage?)
        }
    }

    open fun onRegister(context: Context?, token: String?) {}

    open fun onMessage(context: Context?, message: CustomMessage?) {}

    /**
     * Here the notification is posted by this default body, so an override that skips super shows
     * nothing; in JPush the SDK shows notifications itself and this callback only reports the
     * arrival.
     */
    open fun onNotifyMessageArrived(context: Context?, notification: NotificationMessage?) {
        if (context == null || notification == null) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT))
        val open = PendingIntent.getBroadcast(
            context, notification.notificationId, JPushInterface.intent(context, JPushInterface.OPENED, notification),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        manager.notify(
            notification.notificationId,
            Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
                .setContentTitle(notification.notificationTitle)
                .setContentText(notification.notificationContent)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build(),
        )
    }

    open fun onNotifyMessageOpened(context: Context?, notification: NotificationMessage?) {
        context?.packageManager?.getLaunchIntentForPackage(context.packageName)
            ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    private companion object {
        const val CHANNEL = "jpush"
    }
}
