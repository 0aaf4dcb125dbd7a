// Stands in for the Tencent IM SDK's V2TIM API (com.tencent.imsdk:imsdk-plus), whose work is native
// code with a cloud service behind it: the app's one login, with its profile and group text
// messages, on ImService. Callbacks come at once, on the caller's thread.
package com.tencent.imsdk.v2

/**
 * Each call runs its work inside answer, which turns an ImService.Failure into onError with the
 * failure's code and message and any other result into onSuccess, dropping either when the
 * callback is null; calls that need a login fail with 6014 until login succeeds with the signature
 * ImService.userSig made for that user id, and received passes another member's new message to
 * every listener.
 */
interface V2TIMCallback {
    fun onSuccess()
    fun onError(code: Int, desc: String)
}

interface V2TIMValueCallback<T> {
    fun onSuccess(t: T)
    fun onError(code: Int, desc: String)
}

abstract class V2TIMAdvancedMsgListener {
    open fun onRecvNewMessage(msg: V2TIMMessage) {}
}

internal fun <T> V2TIMValueCallback<T>?.answer(block: () -> T) {
    val result = try {
        block()
    } catch (e: ImService.Failure) {
        return this?.onError(e.code, e.message ?: "") ?: Unit
    }
    this?.onSuccess(result)
}

internal fun V2TIMCallback?.answer(block: () -> Unit) = object : V2TIMValueCallback<Unit> {
    override fun onSuccess(t: Unit) = this@answer?.onSuccess() ?: Unit
    override fun onError(code: Int, desc: String) = this@answer?.onError(code, desc) ?: Unit
}.answer(block)

class V2TIMManager private constructor() {
    private var loginUser: String? = null

    fun getLoginUser() = loginUser

    internal fun user() = loginUser ?: throw ImService.Failure(6014, "Not logged in")

    fun login(userID: String, userSig: String, callback: V2TIMCallback?) = callback.answer {
        if (userSig != ImService.userSig(userID)) throw ImService.Failure(70003, "The user signature is not $userID's")
        loginUser = userID
    }

    fun logout(callback: V2TIMCallback?) = callback.answer { loginUser = null }

    fun setSelfInfo(info: V2TIMUserFullInfo, callback: V2TIMCallback?) = callback.answer { ImService.nicknames[user()] = info.nickname ?: "" }

    fun sendGroupTextMessage(text: String, groupID: String, priority: Int, callback: V2TIMValueCallback<V2TIMMessage>?) =
        callback.answer { V2TIMMessage(ImService.send(user(), groupID, text), user()) }

    companion object {
        private val instance = V2TIMManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getMessageManager() = V2TIMMessageManager
    }
}

object V2TIMMessageManager {
    private val listeners = mutableListOf<V2TIMAdvancedMsgListener>()

    fun addAdvancedMsgListener(listener: V2TIMAdvancedMsgListener) {
        listeners += listener
    }

    fun removeAdvancedMsgListener(listener: V2TIMAdvancedMsgListener) {
        listeners -= listener
    }

    /** Up to [count] messages of the group before [lastMsg] (or the newest), newest first. */
    fun getGroupHistoryMessageList(groupID: String, count: Int, lastMsg: V2TIMMessage?, callback: V2TIMValueCallback<List<V2TIMMessage>>?) = callback.answer {
        val user = V2TIMManager.getInstance().user()
        ImService.history(user, groupID).map { V2TIMMessage(it, user) }.takeWhile { it.msgID != lastMsg?.msgID }.takeLast(count).reversed()
    }

    fun markGroupMessageAsRead(groupID: String, callback: V2TIMCallback?) = callback.answer { ImService.markRead(V2TIMManager.getInstance().user(), groupID) }

    internal fun received(message: ImService.Message) {
        val user = V2TIMManager.getInstance().getLoginUser() ?: return
        if (message.sender != user && user in ImService.groups[message.groupId]!!.members) {
            listeners.toList().forEach { it.onRecvNewMessage(V2TIMMessage(message, user)) }
        }
    }
}
