/*
 * Handles JPush callbacks: it stores the registration token, and it reacts to notifications that
 * arrive or are opened. Both notification paths decode the payload the same way: the notification
 * extras become a CustomMessage, its message becomes PushContents, and the body content of a
 * message-center push is turned back into JSON and read as a MessageCenterMessage. On arrival, the
 * spec type decides whether the notification is dropped or a pair-success flag is set. On open,
 * the spec type is sent to analytics and the message link is followed.
 */
package com.miratec.jpush

import android.content.Context

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import cn.belvatix.be.model.MessageCenterMessage
import cn.belvatix.be.model.PushContents

import com.drake.channel.sendTag
import com.miratec.common.util.LinkManager
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsUtil
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import com.belvatix.android.tool.ToolApp
import com.orhanobut.logger.Logger

class JPushReceiver : JPushMessageReceiver() {
    companion object {
        const val TAG = "JPushReceiver"
    }

    /**
     * The token is saved under "jg_push_token" before the "updateJGToken" tag is sent, so anything
     * that reacts to the tag can already read the new token.
     */
    override fun onRegister(context: Context?, token: String?) {
        super.onRegister(context, token)

        DefaultMMKVManager.INSTANCE.put("jg_push_token", token)
        sendTag("updateJGToken")
        Logger.d("JPushReceiver, token=$token")
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        if (message == null) return

        Logger.d("JPushReceiver onMessage $message")
    }

    override fun onNotifyMessageOpened(context: Context?, notification: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notification)
        if (notification == null) return

        Logger.d("JPushReceiver, onNotifyMessageOpened $notification")
        JPushInterface.reportNotificationOpened(context, notification.msgId)
        try {
            // Any failure while decoding in this chain, including a malformed payload, goes to the
            // catch block and is only logged, so the open is still reported to JPush.
            val customMessage = GsonUtil.gson.fromJson(notification.notificationExtras, CustomMessage::class.java)
            GsonUtil.gson.fromJson(customMessage.message, PushContents::class.java)?.let {
                if (PushContents.Type.fromString(it.type) == PushContents.Type.MESSAGE_CENTER_MESSAGE) {
                    // The body content is serialized back to a JSON string so that it can be read
                    // again as a MessageCenterMessage.
                    val content = GsonUtil.gson.toJson(it.body.content)
                    if (!content.isNullOrEmpty()) {
                        val msg = GsonUtil.gson.fromJson(content, MessageCenterMessage::class.java)
                        // The analytics label comes from getSensorPushType and is empty for spec
                        // types it does not map.
                        SensorsUtil.traceEvent("ClickPush", "pushType" to getSensorPushType(msg.specType))
                        LinkManager.handleLink(msg.link)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("JPushReceiver, getPushLink error: ${e.message}")
        }
    }

    /**
     * The superclass is called only when both context and notification are non-null. If either is
     * null, the SDK's default arrival handling is skipped.
     */
    override fun onNotifyMessageArrived(context: Context?, notification: NotificationMessage?) {
        //链接跳转放到用户点了之后
        if (context != null && notification != null) {
            try {
                val customMessage = GsonUtil.gson.fromJson(notification.notificationExtras, CustomMessage::class.java)
                GsonUtil.gson.fromJson(customMessage.message, PushContents::class.java)?.let {
                    if (PushContents.Type.fromString(it.type) == PushContents.Type.MESSAGE_CENTER_MESSAGE) {
                        val content = GsonUtil.gson.toJson(it.body.content)
                        if (!content.isNullOrEmpty()) {
                            val msg = GsonUtil.gson.fromJson(content, MessageCenterMessage::class.java)
                            // Chat and question pushes from the partner are dropped when the app
                            // is already in the foreground.
                            if (msg.specType == MessageCenterMessage.SpecType.PARTNER_SEND_GENERAL_CHAT_PUSH.value ||
                                    msg.specType == MessageCenterMessage.SpecType.PARTNER_SEND_QUESTION_PUSH.value) {
                                if (ToolApp.isAppOnForeground(context)) {
                                    // Returning here removes the shown notification and skips the
                                    // superclass call at the end of the method.
                                    JPushInterface.clearNotificationById(context, notification.notificationId)
                                    return
                                }
                            } else if (msg.specType == MessageCenterMessage.SpecType.PAIRE_SUCCESS_PUSH.value) {
                                // The flag is saved before the tag is sent, so listeners of the
                                // tag can read it.
                                UserProviderHelper.userBindingRepo.saveState("need_show_pair_success_page", true)
                                sendTag("need_show_pair_success_page")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // After a decoding failure, the arrival still reaches the superclass below.
                Logger.e("JPushReceiver, getPushMessage error: ${e.message}")
            }

            super.onNotifyMessageArrived(context, notification)
        }
    }

    /**
     * Maps a message-center spec type to its analytics label for the "ClickPush" event. Any
     * unmatched value, for example a type added later, returns an empty string.
     */
    private fun getSensorPushType(specType: Int): String {
        return when(specType) {
            MessageCenterMessage.SpecType.PARTNER_SEND_GENERAL_CHAT_PUSH.value -> {
                "CalroVikPartnerSendGeneralChatPush"
            }

            MessageCenterMessage.SpecType.DAILY_CONVERSATION_DAILY_PUSH.value-> {
                "CalroVikDailyConversationDailyPush"
            }

            MessageCenterMessage.SpecType.PAIRE_SUCCESS_PUSH.value -> {
                "CalroVikPaireSuccessPush"
            }

            MessageCenterMessage.SpecType.PARTNER_FINISH_NEW_GAME_PUSH.value -> {
                "CalroVikPartnerFinishNewGamePush"
            }

            MessageCenterMessage.SpecType.PARTNER_FINISH_NEW_QUESTION_PUSH.value -> {
                "CalroVikPartnerFinishNewQuestionPush"
            }

            MessageCenterMessage.SpecType.PARTNER_FINISH_OLD_GAME_PUSH.value -> {
                "CalroVikPartnerFinishOldGamePush"
            }

            MessageCenterMessage.SpecType.PARTNER_FINISH_OLD_QUESTION_PUSH.value -> {
                "CalroVikPartnerFinishOldQuestionPush"
            }

            MessageCenterMessage.SpecType.PARTNER_SEND_QUESTION_PUSH.value -> {
                "CalroVikPartnerSendQuestionPush"
            }

            MessageCenterMessage.SpecType.PARTNER_FINISH_NEW_QUIZ_PUSH.value -> {
                "CalroVikPartnerFinishNewQuizPush"
            }

            MessageCenterMessage.SpecType.PARTNER_FINISH_OLD_QUIZ_PUSH.value -> {
                "CalroVikPartnerFinishOldQuizPush"
            }

            else -> ""
        }
    }
}
