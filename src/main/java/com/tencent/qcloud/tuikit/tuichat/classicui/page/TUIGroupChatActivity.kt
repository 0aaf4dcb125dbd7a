// Stands in for TUIKit TUIChat's group chat page (not served), as the app customised it on chat_layout.
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.Constant
import com.miratec.base.arouter.provider.BaseProvider
import com.miratec.base.arouter.provider.ChatMessage
import com.miratec.common.tencentim.ToolTIM
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.toast
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatSensorUtil
import com.tencent.qcloud.tuikit.tuichat.databinding.ChatLayoutBinding
import com.tencent.qcloud.tuikit.tuichat.util.ChatChannelUtil

/**
 * The partners' chat on a question card, opened by ToolTIM.jumpToQuestionActivity with the group id
 * as "chatId", the card's title as "chatName" and the card_* extras. The user's first message on the
 * card answers it, and every message is saved with the card's status.
 */
class TUIGroupChatActivity : AppCompatActivity() {
    private lateinit var binding: ChatLayoutBinding
    private lateinit var chatId: String
    /**
     * Starts from the CARD_FINISH_STATUS extra, or 0 when it is absent. send advances it after the
     * user's first answer, so later messages no longer count as answers.
     */
    private var finishStatus = 0

    private val listener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // The listener hears messages from every group, so only this chat's messages are
            // shown. The RECEIVE_NEW_MESSAGE tag, however, is sent for each message whatever its
            // group.
            if (msg.groupID == chatId) show(listOf(msg))
            ChatChannelUtil.sendTag(ChatChannelUtil.RECEIVE_NEW_MESSAGE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chatId = intent.getStringExtra("chatId") ?: ""
        finishStatus = intent.getIntExtra(Constant.CARD_FINISH_STATUS, 0)
        val isDiscuss = intent.getBooleanExtra(Constant.IS_CONV_DISCUSS, false)
        // From a result page the tabs lead back to the answers; otherwise the card heads the chat.
        binding.discussTabBar.isVisible = isDiscuss
        binding.appBar.isVisible = !isDiscuss
        binding.questionTitleBar.initData(ToolTIM.getQuestionRealId(chatId), intent.getStringExtra("chatName") ?: "")
        binding.waitForPartnerTips.isVisible = intent.getBooleanExtra(Constant.NEED_SHOW_QUESTION_TIP, false)
        // Read once at creation: if the user pairs while the page is open, the pair card stays
        // shown until the activity is recreated.
        val paired = UserProviderHelper.userRepo.partnerUser != null
        binding.needPairCardView.isVisible = !paired
        binding.chatInputLayout.isVisible = paired
        binding.chatInputLayout.onSend = ::send
        // Removed again in onDestroy; the anonymous listener holds the activity, so it must not
        // stay registered after destruction.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
        // Fetches up to 100 past messages, starting from the latest because the last-message
        // argument is null, and adds them in reversed order.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, 100, null, callback { show(it.reversed()) })
    }

    override fun onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        super.onDestroy()
    }

    private fun show(messages: List<V2TIMMessage>) {
        binding.chatMessageLayout.addMessages(messages)
        binding.emptyContentView.isVisible = binding.chatMessageLayout.messages.isEmpty()
        // Each batch marks the whole group read, so live messages received while the page is open
        // count as read.
        V2TIMManager.getMessageManager().markGroupMessageAsRead(chatId, null)
    }

    private fun send(text: String) {
        // Taken before sending, from the last shown message, or 0 when the chat is empty. It is
        // paired with the sent message's timestamp for sensorInitiateSession.
        val lastTime = binding.chatMessageLayout.messages.lastOrNull()?.timestamp ?: 0L
        // 0 is the default priority; the sent message is shown only on success.
        V2TIMManager.getInstance().sendGroupTextMessage(text, chatId, 0, callback { message ->
            show(listOf(message))
            ChatSensorUtil.sensorInitiateSession(lastTime, message.timestamp, true)
            val cardId = ToolTIM.getQuestionRealId(chatId)
            ChatSensorUtil.sensorCompleteConversation(cardId, finishStatus, intent.getStringExtra(Constant.CARD_LABEL) ?: "")
            // The message answers the card only while the user has not finished.
            // TwoPeopleNotFinish becomes SelfFinish and PartnerFinish becomes TwoPeopleFinish, so
            // later messages are saved with answers false.
            val answers = finishStatus == PairedCard.FinishStatus.TwoPeopleNotFinish.value || finishStatus == PairedCard.FinishStatus.PartnerFinish.value
            // cardId must be numeric here, because toInt() throws NumberFormatException otherwise.
            BaseProvider.saveQuestionStatus(cardId.toInt(), message.elemType, ChatMessage(text), answers)
            if (answers) {
                finishStatus = if (finishStatus == PairedCard.FinishStatus.PartnerFinish.value) PairedCard.FinishStatus.TwoPeopleFinish.value else PairedCard.FinishStatus.SelfFinish.value
            }
        })
    }

    private fun <T> callback(onSuccess: (T) -> Unit) = object : V2TIMValueCallback<T> {
        override fun onSuccess(t: T) = onSuccess.invoke(t)
        // Failures of both the history fetch and a send end here, as a toast with the SDK's
        // description; nothing is added to the chat.
        override fun onError(code: Int, desc: String) = toast(desc)
    }
}
