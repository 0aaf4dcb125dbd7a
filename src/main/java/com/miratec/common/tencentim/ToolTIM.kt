/*
 * Connects the signed-in app user to Tencent IM and opens two-person group chats tied to a
 * question. Login uses a signature stored in MMKV under "tim_user_sig". getUserSig fetches that
 * signature from the server and hands over to loginTIM, which logs out first if a session already
 * exists, fetches a signature if none is stored, and on a login error fetches a new one and tries
 * once more. Each group chat's id is built from the question id and both user ids, and jumpToGroup
 * looks the group up, creates it if the lookup fails, and opens the chat screen through
 * jumpToQuestionActivity on either path. Other server calls run in LoginScope through the Retrofit
 * api: saving a finished question, and loading a card's text and background into Compose state.
 */
package com.miratec.common.tencentim

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.belvatix.be.model.paired.PairedCard
import com.miratec.base.BaseApplication
import com.miratec.base.arouter.provider.ChatMessage
import com.miratec.common.dialog.api.AppProviderHelper
import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.common.tencentim.api.ITIMApi
import com.miratec.common.util.launchWithCatch
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsUtil
import com.miratec.user.LoginScope
import com.miratec.user.di.UserProviderHelper
import com.belvatix.android.common_network.RetrofitManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener
import com.tencent.qcloud.tuikit.tuichat.util.ChatChannelUtil
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import kotlin.math.max
import kotlin.math.min

/**
 * The user id and context are passed into each call rather than kept here, and the login signature
 * lives in MMKV, so only the contact provider is held between calls.
 */
object ToolTIM {

    // SDKAppID of the Tencent IM application (no application has 0)
    private val sdkAppId = 1400000001
    /**
     * One provider serves both group lookup in getGroupInfo and group creation in createGroup.
     */
    val provider = ContactProvider()

    private fun getTIMSDKAppId() = sdkAppId

     /**
      * The getter runs on every access, so each use asks RetrofitManager for the service again.
      */
     private val api: ITIMApi
        get() = RetrofitManager.getRetrofit(BaseApplication.instance, ITIMApi::class.java)


    /**
     * The fetched signature is stored before loginTIM runs, because loginTIM reads it back from
     * MMKV rather than taking it as a parameter. An exception from the server call ends the
     * coroutine before login is tried.
     */
    suspend fun getUserSig(context: Context, userId: Int, retry: Boolean = true) {
        val s = api.getTIMUserSig(userId)
        DefaultMMKVManager.INSTANCE.put("tim_user_sig", s)
        loginTIM(context, userId, retry)
    }

    /**
     * retry is true by default. Only the retry started from onError below passes false, so a
     * failed login leads to at most one further signature fetch and login.
     */
    fun loginTIM(context: Context, userId: Int, retry: Boolean = true) {
        if (TUILogin.isUserLogined()) {
            logoutAndRenewUserSig(context, userId)
        } else {
            val s = DefaultMMKVManager.INSTANCE.getString("tim_user_sig")
            // With no stored signature, the fetch is started and this call returns. getUserSig
            // then calls loginTIM again once the signature is saved.
            if (s.isNullOrEmpty()) {
                LoginScope.launchWithCatch {
                    getUserSig(context, userId)
                }
                return
            }
            val longAppID = getTIMSDKAppId()
            TUILogin.login(
                BaseApplication.instance,
                longAppID,
                userId.toString(),
                s,
                object : TUICallback() {
                    // A login error fetches a new signature and retries the login once, whatever the
                    // error code.
                    override fun onError(code: Int, desc: String) {
                        if (retry) LoginScope.launchWithCatch {
                            getUserSig(context, userId, false)
                        }
                    }

                    override fun onSuccess() {
                        setTIMUserNickName()
                        // Chats that came in while logged out are new to the screens listing them.
                        ChatChannelUtil.sendTag(ChatChannelUtil.RECEIVE_NEW_MESSAGE)
                    }
                })
        }
    }

    /**
     * Logging out first and then fetching a fresh signature means the next loginTIM finds no
     * active session and goes through the login branch.
     */
    private fun logoutAndRenewUserSig(context: Context, userId: Int) {
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {
                LoginScope.launchWithCatch {
                    getUserSig(context, userId)
                }
            }

            // The flag belongs to this single callback object, so each call to
            // logoutAndRenewUserSig allows at most two logout attempts.
            private var retried = false

            override fun onError(errorCode: Int, errorMessage: String) {
                // A failed logout is retried once with the same callback, so getUserSig runs
                // only after some logout succeeds.
                if (!retried) {
                    retried = true
                    TUILogin.logout(this)
                }
            }
        })
    }

    /**
     * The default nickname is read from the user repository when the call is made. The result of
     * setSelfInfo is not acted on either way.
     */
    fun setTIMUserNickName(
        nickName: String? = UserProviderHelper.userRepo.nickname
    ) {
        val v2TIMUserFullInfo = V2TIMUserFullInfo()
        v2TIMUserFullInfo.nickname = nickName
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {

            }

            override fun onSuccess() {

            }

        })
    }

    /**
     * Adapts the provider's list-based lookup to a single group: the first entry goes to onSuccess
     * and provider errors are passed on unchanged.
     */
    private fun getGroupInfo(groupId: String, callback: IUIKitCallback<GroupInfo>) {
        provider.getGroupInfo(listOf(groupId), object : IUIKitCallback<List<GroupInfo>>() {
            override fun onSuccess(data: List<GroupInfo>) {
                // An empty result is reported through the error callback.
                data.getOrNull(0)?.let {
                    ContactUtils.callbackOnSuccess(callback, it)
                } ?: ContactUtils.callbackOnError(callback, -1, "group not found")
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
                ContactUtils.callbackOnError(callback, errCode, errMsg)
            }
        })
    }

    /**
     * Creates a group with the user and the partner as its two members. When creation succeeds,
     * the chat is opened straight away, with tips turned off.
     */
    fun createGroup(
        groupId: String,
        questionName: String,
        questionImageUrl: String,
        userId: Int,
        partnerUserId: Int,
        cardFinishStatus: Int,
        cardLabel: String,
        isDiscuss: Boolean
    ) {
        val groupInfo = GroupInfo().apply {
            id = groupId
            groupType = "Meeting"
            // The group name is set to the id. The question name and image go into notice and
            // faceUrl, which onSuccess reads back as the chat name and background.
            groupName = groupId
            notice = questionName
            faceUrl = questionImageUrl
        }

        val selfMember = GroupMemberInfo().apply { account = userId.toString() }
        val otherMember = GroupMemberInfo().apply { account = partnerUserId.toString() }
        groupInfo.memberDetails = listOf(selfMember, otherMember)
        provider.createGroupChat(
            groupInfo,
            object : IUIKitCallback<String>() {
                override fun onSuccess(data: String) {
                    groupInfo.apply {
                        // data is the group id returned by createGroupChat, and it is used as the
                        // chatId instead of the local groupId.
                        jumpToQuestionActivity(data, notice, faceUrl,cardFinishStatus,cardLabel,false,isDiscuss)
                    }
                }

                // A creation error refreshes the signature and logs in again. The group itself is
                // not created again from here.
                override fun onError(module: String, errCode: Int, errMsg: String) {
                    LoginScope.launchWithCatch {
                        getUserSig(BaseApplication.instance.applicationContext, userId)
                    }
                }
            }
        )
    }

    /**
     * Putting the smaller user id first gives both partners the same id. For example, question 12
     * with users 57 and 9 gives "12-9-57" whichever user calls.
     */
    private fun getQuestionTIMId(questionId: Int, userId: Int, partnerUserId: Int): String {
        return "$questionId-${min(userId, partnerUserId)}-${max(userId, partnerUserId)}"
    }

    /**
     * Returns the text before the first dash, so "12-9-57" gives "12". An id with no dash, or one
     * that starts with a dash, gives "".
     */
    fun getQuestionRealId(chatId: String): String {
        val i = chatId.indexOf("-")
        return if (i > 0) {
            chatId.substring(0, i)
        } else {
            ""
        }
    }

    /**
     * Both users reach the same group because getQuestionTIMId ignores the order of the two user
     * ids. The first caller creates the group and later callers find it.
     */
    fun jumpToGroup(
        questionId: Int,
        questionName: String,
        questionImageUrl: String,
        userId: Int,
        partnerUserId: Int,
        cardFinishStatus: Int,
        cardLabel: String,
        needShowTips: Boolean,
        isDiscuss: Boolean = false,
        sensorType: String = ""
    ) {
        getQuestionTIMId(questionId, userId, partnerUserId).let { groupId ->
            getGroupInfo(
                groupId,
                object : IUIKitCallback<GroupInfo>() {
                    override fun onSuccess(data: GroupInfo) {
                        ContactItemBean().apply {
                            id = groupId
                            nickName = questionName
                            avatarUrl = questionImageUrl
                            jumpToQuestionActivity(id, nickName, avatarUrl,cardFinishStatus,cardLabel,needShowTips,isDiscuss)
                        }
                    }

                    // Any lookup failure leads to creation, including the "group not found" error
                    // that getGroupInfo reports for an empty result.
                    override fun onError(module: String, errCode: Int, errMsg: String) {
                        if (isDiscuss) {
                            // 尝试创建群，上报
                            SensorsUtil.traceEvent(
                                "CreateChatRoom",
                                "type" to sensorType,
                                "label" to cardLabel
                            )
                        }
                        // A newly created group is opened with the TwoPeopleNotFinish status
                        // rather than the caller's cardFinishStatus.
                        createGroup(
                            groupId,
                            questionName,
                            questionImageUrl,
                            userId,
                            partnerUserId,
                            PairedCard.FinishStatus.TwoPeopleNotFinish.value,
                            cardLabel,
                            isDiscuss
                        )
                    }
                }
            )
        }
    }

    fun jumpToQuestionActivity(
        chatId: String,
        chatName: String,
        chatBgUrl: String,
        cardFinishStatus: Int,
        cardLabel: String,
        needShowTips: Boolean = false,
        isDiscuss: Boolean = false,
    ) {
        // An empty chatId, which can arrive from createGroup's result, returns without opening any
        // screen.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        val bundle = Bundle()
        bundle.putString("chatId", chatId)
        bundle.putString("chatName", chatName)
        // Every chat opened here is sent with chatType 2.
        bundle.putInt("chatType", 2)
        bundle.putString("faceUrl", chatBgUrl)
        bundle.putBoolean("need_show_question_tip", needShowTips)
        bundle.putBoolean("is_conv_discuss", isDiscuss)
        bundle.putInt("card_finish_status", cardFinishStatus)
        bundle.putString("card_label", cardLabel)
        bundle.putString("faceUrl" , chatBgUrl)

        TUICore.startActivity("TUIGroupChatActivity", bundle);
    }

    /**
     * When the SDK reports an expired signature, the session is renewed through the same logout,
     * fetch and login path that loginTIM uses for an already logged-in user.
     */
    fun initTIMLoginListener(context: Context, userId: Int) {
        TUILogin.addLoginListener(object : TUILoginListener() {
            override fun onUserSigExpired() {
                logoutAndRenewUserSig(context, userId)
            }

            override fun onKickedOffline() {

            }
        })

    }

    /**
     * The save request uses the current user id from the repository, not an id passed in by the
     * caller.
     */
    fun saveQuestionFinishStatus(
        cardId: Int,
        messageType : Int,
        message: ChatMessage,
        completeQuestion: Boolean
    ) {
        LoginScope.launchWithCatch {
            api.saveQuestionFinishStatus(
                UserProviderHelper.userRepo.userId,
                cardId,
                messageType,
                message
            )
            // This step runs only after the save returns without throwing. The streak dialog is
            // shown only if the top activity is a FragmentActivity, and otherwise nothing further
            // happens.
            if (completeQuestion) {
                BaseApplication.topActivity?.let {
                    if (it is FragmentActivity) {
                        StreakDialog.onConversationComplete(
                            it.lifecycleScope,
                            it.supportFragmentManager,
                            AppProviderHelper.getAppRepo(),
                            UserProviderHelper.userRepo.userId
                        )
                    }
                }
            }
        }
    }

    /**
     * Results are written into the caller's Compose states once the request completes. If the
     * request throws, both states keep their previous values.
     */
    fun getCardBgAndDescribe(
        cardId: Int,
        questionContent: MutableState<String>,
        imageUrl: MutableState<String>
    ) {
        LoginScope.launchWithCatch {
            val card = api.getCardBgAndDescribe(UserProviderHelper.userRepo.userId, cardId)
            questionContent.value = card.contentKey
            imageUrl.value = card.backgroundUrl
        }
    }


}
