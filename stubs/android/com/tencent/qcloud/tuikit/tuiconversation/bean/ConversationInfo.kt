// Stands in for TUIKit TUIConversation's ConversationInfo (not served): one chat of the logged-in
// user, with its last message and how many messages they haven't read.
package com.tencent.qcloud.tuikit.tuiconversation.bean

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

class ConversationInfo(val conversation: V2TIMConversation) {
    /** The group's id. */
    val id = conversation.groupID
    val isGroup = true
    val lastMessage: V2TIMMessage? = conversation.lastMessage
    /** Seconds since 1970; 0 without messages. */
    val lastMessageTime = lastMessage?.timestamp ?: 0L
    val unRead = conversation.unreadCount
}
