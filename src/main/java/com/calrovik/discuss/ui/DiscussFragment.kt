package com.calrovik.discuss.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.viewModels
import cn.belvatix.be.model.paired.PairedCard
import com.alibaba.android.arouter.facade.annotation.Route
import com.calrovik.discuss.databinding.FragmentDiscussBinding
import com.calrovik.discuss.viewmodels.DiscussViewModel
import com.drake.channel.receiveTag
import com.miratec.base.theme.AppTheme
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.ui.FragmentSelectStateListener
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.util.ChatChannelUtil
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The Discuss tab: the partner chat (or the pair card) above the cards the pair has discussed.
 * The partner chat is the chat group of card 0.
 */
@AndroidEntryPoint
@Route(path = "/discuss/DiscussFragment")
class DiscussFragment : Hilt_DiscussFragment(), FragmentSelectStateListener {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    internal val viewModel by viewModels<DiscussViewModel>()

    private val questionList = mutableStateOf<List<ConversationInfo>?>(null)
    private val generalChat = derivedStateOf { questionList.value?.firstOrNull { ToolTIM.getQuestionRealId(it.id) == "0" } }
    private val hasPaired = mutableStateOf(false)
    private val partnerAvatarUrl = mutableStateOf("")
    private val partnerNickName = mutableStateOf("")
    private val avatarUrl = mutableStateOf<String?>(null)

    override fun getScreenName(): String {
        return "CR_Discuss页"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDiscussBinding.inflate(inflater, container, false)
        binding.root.setContent {
            AppTheme {
                val state = rememberCollapsingToolbarScaffoldState()
                val statusBarTopPadding = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp().value }
                val toolbar = DiscussToolbarContent(statusBarTopPadding, state, hasPaired, generalChat, partnerAvatarUrl, partnerNickName, this)
                val body = ConversationScaffoldContent(this, questionList, partnerAvatarUrl, avatarUrl, partnerNickName)
                CollapsingToolbarScaffold(Modifier.fillMaxSize(), state, ScrollStrategy.ExitUntilCollapsed, { with(toolbar) { Content() } }) { body.invoke(this) }
            }
        }
        return binding.root
    }

    // The chat page sends the tag for a new message, ToolTIM for a finished IM login.
    override fun registerObserver() {
        receiveTag(ChatChannelUtil.RECEIVE_NEW_MESSAGE) { loadConversations() }
    }

    // On start: the main screen keeps this tab started, so the red point shows before it is opened.
    override fun onStart() {
        super.onStart()
        val partner = userRepository.partnerUser
        hasPaired.value = partner != null
        partnerAvatarUrl.value = partner?.avatarAddress ?: ""
        partnerNickName.value = partner?.nickname ?: ""
        avatarUrl.value = userRepository.avatarAddress
        viewModel.getAllConversations()
        loadConversations()
    }

    // Tapping the tab loads the chats again: they may have changed since onStart, or the IM login been unfinished then.
    override fun onSelect() = loadConversations()

    private fun loadConversations() {
        ConversationProvider().loadConversation(0, 100, object : IUIKitCallback<List<ConversationInfo>>() {
            override fun onSuccess(data: List<ConversationInfo>) {
                questionList.value = data
            }
        })
    }

    fun openPartnerChat() {
        ToolTIM.jumpToGroup(0, partnerNickName.value, partnerAvatarUrl.value, userRepository.userId, userRepository.partnerUser?.id ?: 0,
            PairedCard.FinishStatus.TwoPeopleNotFinish.value, "", false)
    }
}
