// Stands in for TUIKit TUIConversation's ConversationProvider (not served): the logged-in user's
// chats on the IM stand-in (ImService), the latest first.
package com.tencent.qcloud.tuikit.tuiconversation.model

import com.tencent.imsdk.v2.ImService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

class ConversationProvider {
    /** Up to [loadCount] chats from position [startSeq] of the list; an error when not logged in. */
    fun loadConversation(startSeq: Long, loadCount: Int, callback: IUIKitCallback<List<ConversationInfo>>) {
        val user = V2TIMManager.getInstance().getLoginUser() ?: return callback.onError("TUIConversation", 6014, "Not logged in")
        val chats = synchronized(ImService) {
            ImService.groups.values.filter { user in it.members }.map { group ->
                val last = ImService.history(user, group.id).lastOrNull()?.let { V2TIMMessage(it, user) }
                ConversationInfo(V2TIMConversation(group.id, last, ImService.unread(user, group.id)))
            }
        }
        callback.onSuccess(chats.sortedByDescending { it.lastMessageTime }.drop(startSeq.toInt()).take(loadCount))
    }
}
