package com.calrovik.discuss.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.belvatix.be.model.paired.PairedCard

import com.calrovik.discuss.R
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.go
import com.miratec.common.util.gotoPrime
import com.miratec.util.time.TimeUtil
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

import java.util.Date

import me.onebone.toolbar.CollapsingToolbarScaffoldScope

class ConversationScaffoldContent(
    private val fragment: DiscussFragment,
    private val questionList: State<List<ConversationInfo>?>,
    private val partnerAvatarUrl: State<String?>,
    private val avatarUrl: State<String?>,
    private val partnerNickName: State<String?>
) {

    @Composable
    fun invoke(p1: CollapsingToolbarScaffoldScope) {
        val conversation = fragment.viewModel.conversationInfoList.value?.pairedCards ?: emptyList()
        if (conversation.isEmpty()) {
            EmptyConversations()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(appColor.whiteBackgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .padding(start = 20.dp)
                        .background(color = Color(0xFFE5E5E5))
                )
                HeightSpace(15.dp)
                Text(
                    modifier = Modifier.padding(start = 20.dp, bottom = 0.dp),
                    text = stringResource(R.string.discuss_conversation),
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 21.sp
                    )
                )
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    itemsIndexed(
                        items = conversation
                    ) { index, item ->
                        val isGame = item.type == PairedCard.Type.Game.value
                        val isQuestion = item.type == PairedCard.Type.Question.value
                        val isQuiz = item.type == PairedCard.Type.Quiz.value
                        var time = System.currentTimeMillis()
                        var redPoint = false
                        if (!isQuestion) {
                            time = TimeUtil.getTimeInMillis(item.latestTime)
                            redPoint = item.redDot
                        } else {
                            questionList.value?.let {
                                for (info in it) {
                                    if (item.id.toString() == ToolTIM.getQuestionRealId(info.id)
                                        && info.lastMessage != null
                                    ) {
                                        // last message time is in seconds
                                        time = info.lastMessageTime * 1000
                                        redPoint = !info.lastMessage.isRead
                                    }
                                }
                            }
                        }
                        if (index != 0) {
                            Spacer(
                                modifier = Modifier
                                    .background(color = appColor.divider)
                                    .fillMaxWidth()
                                    .height(0.5.dp)
                            )
                        }
                        CommonConversationItem(
                            paired = item,
                            partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                            avatarUrl = avatarUrl.value ?: "",
                            partnerNickName = partnerNickName.value ?: "",
                            time = DateTimeUtil.getTimeFormatText(Date(time)),
                            redPoint = redPoint
                        ) {
                            when {
                                gotoPrime(item) -> {
                                    fragment.go("/prime/PrimeSignUpActivity") { }
                                }
                                isGame -> {
                                    fragment.viewModel.jumpToGamePage(item)
                                }
                                isQuestion -> {
                                    fragment.viewModel.jumpToQuestionPage(item)
                                }
                                isQuiz -> {
                                    fragment.viewModel.jumpToQuizPage(item)
                                }
                            }
                            if (redPoint && !isQuestion) {
                                fragment.viewModel.updateCardRedPointToServer(item.id)
                            }
                        }
                    }
                }
            }
        }
    }
}
