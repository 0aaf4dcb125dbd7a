package com.miratec.calrovik.pairgame

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.base.HeightSpace
import com.miratec.base.LottieFromAssert
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.common.compose.CollapseLayout
import com.miratec.common.compose.DiscussAnswerCard
import com.miratec.common.compose.DiscussLockPage
import com.miratec.common.compose.TopSelectTab
import com.miratec.widgets.compose.widget.CommonButton
import dagger.hilt.android.AndroidEntryPoint
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {

    val selectedTabIndex: MutableState<Int> = mutableStateOf(0)
    var gameCardProgress: PairedCardProgress? = null

    @Composable
    private fun AnswerCompletePage(gameResult: PairedCardProgress, nickname: String, partnerNickname: String, avatarUrl: String, partnerAvatarUrl: String, partnerHasResult: Boolean = true) {
        var meCorrect by remember(gameResult) {
            mutableStateOf(0)
        }
        var partnerCorrect by remember(gameResult) {
            mutableStateOf(0)
        }
        // Each entry is true where my guess matches the partner's own answer at the same index.
        // The list has one entry per partner answer, and a missing guess counts as wrong.
        // meCorrect is counted while the list is built. For example, answerPartner [1,2,3] against
        // pairAnswerSelf [1,0] gives [true,false,false] and meCorrect 1.
        var meCorrectList = remember(gameResult) {
            mutableStateOf(gameResult.answerPartner.mapIndexed { index, answer ->
                val correct = answer == gameResult.pairAnswerSelf.getOrNull(index)
                if (correct) {
                    meCorrect++
                }
                correct
            })
        }
        // This mirrors the list above: the partner's guesses are checked against my own answers,
        // and partnerCorrect is counted along the way.
        var partnerCorrectList = remember(gameResult) {
            mutableStateOf(gameResult.pairAnswerPartner.mapIndexed { index, answer ->
                val correct = answer == gameResult.answerSelf.getOrNull(index)
                if (correct) {
                    partnerCorrect++
                }
                correct
            })
        }
        // 1: more correct guesses by me, 2: more by the partner, 0: tie
        var winner = remember(meCorrect, partnerCorrect) {
            mutableStateOf(if (meCorrect > partnerCorrect) 0b0001 else if (meCorrect < partnerCorrect) 0b0010 else 0b0000)
        }
        // With no partner the discussion stays locked. With a partner it unlocks only once the
        // card is finished by both, read from gameCardProgress rather than from gameResult.
        var needShowLock = if (userRepository.partnerUser != null) {
            gameCardProgress?.pairedCard?.finishStatus != PairedCard.FinishStatus.TwoPeopleFinish.value
        } else {
            true
        }
        var toolBarState = rememberCollapsingToolbarScaffoldState()
        // This reruns on every tab change. Opening tab 1 scrolls the toolbar by -500 over 1000 ms.
        // Every case except a locked tab 1, including tab 0, is tracked as the finished screen.
        LaunchedEffect(selectedTabIndex.value) {
            if (selectedTabIndex.value == 1) {
                toolBarState.toolbarState.animateScrollBy(-500f, animationSpec = TweenSpec(1000))
            }
            if (selectedTabIndex.value == 1 && needShowLock) {
                trackViewScreen("CR_Conv结果页聊天室（空）")
            } else {
                trackViewScreen("CR_Game结果页_partner已完成")
            }
        }
        CollapseLayout(
            backgroundUrl = gameResult.pairedCard?.backgroundUrl ?: "",
            title = gameResult.pairedCard?.titleKey ?: "",
            label = stringResource(R.string.category_game) + "·" + (gameResult.pairedCard?.labelKey ?: ""),
            leftAction = { finish() },
            toolBarState = toolBarState
        ){
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Tab 1 is passed as disabled while the lock applies, and the lock page below
                    // covers that case.
                    TopSelectTab(selectedTabIndex = selectedTabIndex.value, disableDiscuss = needShowLock, tabSelectAction = { selectedTabIndex.value = it })
                    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                        if (selectedTabIndex.value == 1 && needShowLock) {
                            DiscussLockPage()
                        }
                        if (selectedTabIndex.value == 0) {
                            HeightSpace(height = 20.dp)
                            PodiumView(
                                winner = winner.value,
                                myScore = meCorrect,
                                myScoreList = meCorrectList.value,
                                partnerScore = partnerCorrect,
                                partnerList = partnerCorrectList.value,
                                nickname = nickname,
                                partnerNickname = partnerNickname,
                                url = avatarUrl,
                                partnerUrl = partnerAvatarUrl,
                                isWaiting = partnerHasResult)

                            HeightSpace(height = 20.dp)
                            Text(stringResource(R.string.game_result_answers), modifier = Modifier.padding(horizontal = 20.dp), style = interMedium.copy(fontSize = 20.sp, color = appColor.textMain))
                            HeightSpace(height = 10.dp)
                            Text(stringResource(R.string.game_result_answers_desc), modifier = Modifier.padding(horizontal = 20.dp), style = interRegular.copy(fontSize = 16.sp, color = appColor.textMain))
                            HeightSpace(height = 12.dp)

                            (gameResult.pairedGameQuestions?.size ?: 0).takeIf { it > 0 } ?. let {
                                // index restarts at 0 inside the sublist, so answers are looked up
                                // from index 0 for this half. A missing answer is passed as -1.
                                gameResult.pairedGameQuestions!!.subList(it / 2, it).forEachIndexed { index, question ->
                                    AnswerCompareView(
                                        index = index,
                                        question = question,
                                        answerSelf = gameResult.answerSelf.getOrNull(index) ?: -1,
                                        answerPartner = gameResult.answerPartner.getOrNull(index) ?: -1,
                                        pairAnswerSelf = gameResult.pairAnswerSelf.getOrNull(index) ?: -1,
                                        pairAnswerPartner = gameResult.pairAnswerPartner.getOrNull(index) ?: -1,
                                        partnerNickname = partnerNickname,
                                        avatarUrl = avatarUrl,
                                        partnerAvatarUrl = partnerAvatarUrl
                                    )
                                    if (index != it / 2) {
                                        HeightSpace(height = 60.dp)
                                    }
                                }
                            }
                        HeightSpace(height = 10.dp)
                            // The discuss prompt appears only after both people finish, and
                            // tapping it switches to tab 1.
                            if (gameCardProgress?.pairedCard?.finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value) {
                                DiscussAnswerCard(partnerNickname) { selectedTabIndex.value = 1 }
                            }

                        }

                    }
                }
                // These are drawn after the Column in the same Box, so they sit on top of the
                // results tab.
                if (selectedTabIndex.value == 0) {
                    // The win animation plays once whenever the result is not a tie.
                    if (winner.value != 0) {
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            HeightSpace(height = 20.dp)
                            LottieFromAssert(fileName = "game_win.json", modifier = Modifier.fillMaxWidth().aspectRatio(1f), iterations = 1)
                        }
                    }
                    if (!partnerHasResult) {
                        val themeColor = if (userRepository.partnerUser != null) appColor.gamePartnerTheme else appColor.themeColor
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                            // The gradient runs from transparent to white, so content fades out
                            // behind the bottom button.
                            Box(modifier = Modifier.fillMaxWidth().background(brush = Brush.verticalGradient(colors = listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF)))), contentAlignment = Alignment.TopStart) {
                                // Without a partner the button asks to pair; otherwise it nudges
                                // the partner by nickname, or an empty name. The action is
                                // nudgePartner in both cases.
                                CommonButton(modifier = Modifier.padding(20.dp, top = 50.dp, end = 20.dp, bottom = 60.dp), background = Modifier.background(color = themeColor, shape = RoundedCornerShape(25.dp)), text = if (userRepository.partnerUser == null) stringResource(id = R.string.pair_btn) else {
                                    String.format(stringResource(id = R.string.nudge_partner_btn), userRepository.partnerUser?.nickname ?: "")
                                }, action = { nudgePartner(gameResult) })
                            }
                        }
                    }
                }
            }
        }
    }
}
