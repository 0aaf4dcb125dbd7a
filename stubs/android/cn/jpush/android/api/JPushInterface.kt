// Stands in for the JPush SDK (cn.jiguang.sdk:jpush, not served; its push service can't be had).
// init gives the device a registration id kept across restarts and hands it to the app's
// JPushMessageReceiver (declared in the manifest for ACTION); deliver hands it pushed messages and
// notifications as the push service would.
package cn.jpush.android.api

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import java.io.Serializable
import java.util.UUID

/** A pushed message for the app alone; JPushReceiver reads message. */
data class CustomMessage(val messageId: String? = null, val message: String? = null) : Serializable

/** A pushed notification; notificationExtras is the JSON the sender attached. */
data class NotificationMessage(
    val msgId: String,
    val notificationId: Int,
    val notificationTitle: String,
    val notificationContent: String,
    val notificationExtras: String,
) : Serializable

object JPushInterface {
    const val ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE"
    internal const val KIND = "kind"
    internal const val REGISTER = "register"
    internal const val MESSAGE = "message"
    internal const val ARRIVED = "arrived"
    internal const val OPENED = "opened"
    private const val REGISTRATION_ID = "registration_id"

    private fun prefs(context: Context) = context.getSharedPreferences("jpush", Context.MODE_PRIVATE)

    fun init(context: Context) {
        val id = getRegistrationID(context).ifEmpty {
            UUID.randomUUID().toString().replace("-", "").also { prefs(context).edit().putString(REGISTRATION_ID, it).apply() }
        }
        context.sendBroadcast(intent(context, REGISTER, id))
    }

    /** The id init gave this device, empty before. */
    fun getRegistrationID(context: Context): String = prefs(context).getString(REGISTRATION_ID, null).orEmpty()

    /** Open statistics go to the JPush server, which can't be had, so nothing is sent. */
    fun reportNotificationOpened(context: Context?, msgId: String?) {}

    fun clearNotificationById(context: Context, notificationId: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }

    /** Stand-in only: hands a pushed message to the app's receiver. */
    fun deliver(context: Context, message: CustomMessage) = context.sendBroadcast(intent(context, MESSAGE, message))

    /** Stand-in only: hands a pushed notification to the app's receiver, which shows it. */
    fun deliver(context: Context, notification: NotificationMessage) = context.sendBroadcast(intent(context, ARRIVED, notification))

    internal fun intent(context: Context, kind: String, value: Serializable): Intent =
        Intent(ACTION).setPackage(context.packageName).putExtra(KIND, kind).putExtra(kind, value)
}
