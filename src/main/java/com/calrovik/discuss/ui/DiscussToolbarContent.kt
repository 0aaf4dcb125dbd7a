/*
 * Lays out a collapsing toolbar inside a CollapsingToolbarScope: a full-width bar background, a
 * header image overlaid with either a last-message chat summary (when paired) or a pair card, and
 * a title that moves and resizes with the toolbar's collapse progress. Each State value is read
 * during composition, so changes to it recompose the matching part. The pair timestamp is copied
 * from MMKV into the binding repo during composition, before it is read.
 */
package com.calrovik.discuss.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calrovik.discuss.R
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.common.compose.TodayPairCard
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.user.di.UserProviderHelper
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

import java.util.Date

import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope

/**
 * The fragment is only handed on to the click handlers.
 */
class DiscussToolbarContent(
    private val statusBarTopPadding: Float, private val state: CollapsingToolbarScaffoldState,
    private val hasPaired: State<Boolean>, private val generateChatInfo: State<ConversationInfo?>, private val partnerAvatarUrl: State<String>,
    private val partnerNickName: State<String>, private val fragment: DiscussFragment
) {

    @Composable
    fun CollapsingToolbarScope.Content() {
        //collapsing toolbar content block
        //用到toolbarState  必须在CollapsingToolbarScaffold作用域内
        Row(
            Modifier
                .fillMaxWidth()
                .height((44 + statusBarTopPadding).dp)
                .graphicsLayer(remember(state) { ToolbarBackgroundLayer(state) })
                .background(appColor.whiteBackgroundColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
        }

        Box(Modifier.graphicsLayer(remember(state) { ToolbarTitleLayer(state) })) {
            Image(
                painter = painterResource(R.drawable.discuss_bg2_img),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentScale = ContentScale.FillWidth
            )
            // The paired flag decides whether the header shows the chat summary or the pair card.
            if (hasPaired.value) {
                Box(
                    Modifier.padding(top = (55 + statusBarTopPadding).dp),

                    ) {
                    val lastMeg = generateChatInfo.value?.conversation?.lastMessage
                    // Copy the pair timestamp from MMKV into the binding repo when the repo has none yet
                    if (UserProviderHelper.userBindingRepo.getLongState("pair_success_timestamp", 0L) == 0L && DefaultMMKVManager.INSTANCE.getLong("pair_success_timestamp", 0L) != 0L) {
                        UserProviderHelper.userBindingRepo.saveState("pair_success_timestamp", DefaultMMKVManager.INSTANCE.getLong("pair_success_timestamp"))
                    }
                    // Without a stored pair time the current time is used; a last message replaces
                    // it below.
                    var time = UserProviderHelper.userBindingRepo.getLongState("pair_success_timestamp", System.currentTimeMillis())
                    val hasRead: Boolean
                    var tip: String = stringResource(id = R.string.discuss_chat_desc)
                    // With no last message the summary counts as read, so no unread mark shows and
                    // the default description stays.
                    if (lastMeg == null) {
                        hasRead = true
                    } else {


                        val prefixTip = if (lastMeg.isSelf) {
                            stringResource(id = R.string.chat_placeholder_you)
                        } else {
                            "${partnerNickName.value}: "
                        }

                        hasRead = lastMeg.isRead

                        val errorTip = if (lastMeg.soundElem != null) {
                            prefixTip + stringResource(id = R.string.voice_message)
                        } else {
                            // A message with neither a sound nor a text element keeps the default
                            // description, without the sender prefix.
                            lastMeg.textElem?.text?.let { prefixTip + it } ?: tip
                        }
                        tip = FaceManager.emojiJudge(errorTip)
                        // The message timestamp is in seconds and Date needs milliseconds:
                        // 1_700_000_000 becomes 1_700_000_000_000.
                        time = lastMeg.timestamp * 1000

                    }

                    // The unread flag is passed as the negation of hasRead.
                    GeneralChatGroup(partnerAvatarUrl.value, tip, DateTimeUtil.getTimeFormatText(Date(time)), hasRead, !hasRead, ChatGroupClickHandler(fragment))
                }
            } else {
                TodayPairCard(Modifier.padding(top = (50 + statusBarTopPadding).dp), TodayPairClickHandler(fragment))
            }

        }
        // road moves the title from top-center when collapsed to top-start when expanded; at
        // progress 1 the start padding is 20dp and bottom 25dp, at 0 both are 0.
        Row(
            Modifier.road(
                Alignment.TopCenter, Alignment.TopStart
            ).padding(start = (20 * state.toolbarState.progress).dp, top = statusBarTopPadding.dp, bottom = (25 * state.toolbarState.progress).dp)
                .height(44.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.navibar2),
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = (18 + 14 * state.toolbarState.progress).sp
                )
            )
        }
    }
}
