/*
 * Forwards tags to the Drake Channel library's sendTag for channel subscribers.
 */
package com.tencent.qcloud.tuikit.tuichat.util

object ChatChannelUtil {
    const val RECEIVE_NEW_MESSAGE = "receive_new_message"

    @JvmStatic
    fun sendTag(tag: String) {
        com.drake.channel.sendTag(tag)
    }
}
