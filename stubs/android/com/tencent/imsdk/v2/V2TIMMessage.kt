// Stands in for the Tencent IM SDK's data classes (com.tencent.imsdk:imsdk-plus): a text message as
// the logged-in user sees it, a group conversation, and the profile fields the app sets.
package com.tencent.imsdk.v2

class V2TIMUserFullInfo {
    var nickname: String? = null
}

class V2TIMTextElem(val text: String)

/** A voice message's content; the stand-in's messages are text only. */
class V2TIMSoundElem

class V2TIMMessage internal constructor(message: ImService.Message, viewer: String) {
    val msgID = message.id
    val groupID = message.groupId
    val sender = message.sender
    /** Seconds since 1970. */
    val timestamp = message.timestamp
    val isSelf = message.sender == viewer
    val isRead = ImService.isRead(viewer, message)
    val elemType = V2TIM_ELEM_TYPE_TEXT
    val textElem: V2TIMTextElem? = V2TIMTextElem(message.text)
    val soundElem: V2TIMSoundElem? = null

    companion object {
        const val V2TIM_ELEM_TYPE_TEXT = 1
    }
}

class V2TIMConversation(val groupID: String, val lastMessage: V2TIMMessage?, val unreadCount: Int)
