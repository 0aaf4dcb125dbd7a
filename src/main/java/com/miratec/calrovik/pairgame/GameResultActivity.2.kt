package com.miratec.calrovik.pairgame

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.base.LottieFromAssert
import com.miratec.common.util.go
import com.miratec.sensor.SensorsABTestResultUtils
import com.miratec.sensor.SensorsUtil
import com.miratec.util.toast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameResultActivity : BaseComposeActivity() {
    private var gameCardProgress: PairedCardProgress? = null

    @Composable
    override fun GetBackground() {
        // Until progress is set, nothing is drawn.
        val gameCardProgress = gameCardProgress ?: return
        // Only the exact stored value "A" turns this variant on, so the empty default and any
        // other value keep the waiting page.
        val abtest =
            userBindingRepository.getStringState(SensorsABTestResultUtils.getABTest_ConvResultPage_Result(), "") == "A"
        // A progress without a paired card also draws nothing.
        gameCardProgress.pairedCard?.let { pairedCard ->
            when (pairedCard.finishStatus) {
                PairedCard.FinishStatus.TwoPeopleFinish.value -> {
                    AnswerCompletePage(
                        gameCardProgress,
                        userRepository.nickname ?: "",
                        userRepository.partnerUser?.nickname ?: "",
                        userRepository.avatarAddress ?: "", userRepository.partnerUser?.avatarAddress ?: ""
                    )
                }

                PairedCard.FinishStatus.SelfFinish.value -> {
                    if (abtest) {
                        // Unlike the two-person case, a missing partner nickname falls back to the
                        // partner_name string here.
                        AnswerCompletePage(
                            gameCardProgress,
                            userRepository.nickname ?: "",
                            userRepository.partnerUser?.nickname ?: getString(R.string.partner_name),
                            userRepository.avatarAddress ?: "", userRepository.partnerUser?.avatarAddress ?: "",  false
                        )
                    } else {
                        // The partner is read once, so the nickname, the hasPartner flag and the
                        // click handler all see the same value.
                        val partnerUser = userRepository.partnerUser
                        // Keyed on the finish status, so the block runs once when this branch
                        // first shows and again only if the status changes, not on every
                        // recomposition.
                        LaunchedEffect(pairedCard.finishStatus) {
                            partnerWaitBlock(partnerUser)
                        }
                        WaitPartnerPage(
                            partnerNickName = partnerUser?.nickname,
                            hasPartner = partnerUser != null,
                            avatarUrl = userRepository.avatarAddress,
                            partnerAvatarUrl = partnerUser?.avatarAddress,
                            startNext = {
                                inviterOrSendPushToPartner(partnerUser != null, gameCardProgress.cardId)
                            },
                            onBack = {
                                finish()
                            }
                        )
                    }
                }

                else -> {
                    val partnerUser = userRepository.partnerUser
                    LaunchedEffect(pairedCard.finishStatus) {
                        partnerWaitBlock(partnerUser)
                    }
                    WaitPartnerPage(
                        partnerNickName = partnerUser?.nickname,
                        hasPartner = partnerUser != null,
                        avatarUrl = userRepository.avatarAddress,
                        partnerAvatarUrl = partnerUser?.avatarAddress,
                        startNext = {
                            inviterOrSendPushToPartner(partnerUser != null, gameCardProgress.cardId)
                        },
                        onBack = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    private fun inviterOrSendPushToPartner(hasPartner: Boolean, cardId:Int) {
        // With no partner there is no one to nudge, so the user is sent to nickname setup and this
        // screen is closed.
        if (!hasPartner) {
            go("/pairPartner/SetNickNameActivity") { }
            finish()
        } else {
            // Trace the click on the nudge-partner button
            SensorsUtil.traceEvent(
                "ClickNudgePartner",
                "source" to "GameResultPage"
            )
            viewModel.sendPushToPartner(cardId)
            toast(getString(R.string.nudge_toast).format(userRepository.partnerUser?.nickname))
        }
    }

    @Composable
    private fun WaitPartnerPage(
        partnerNickName: String?,
        hasPartner: Boolean,
        avatarUrl: String?,
        partnerAvatarUrl: String?,
        startNext: () -> Unit,
        onBack: () -> Unit,
    ) {
        // Children draw in order: the image is the bottom layer, the hearts animation sits over it
        // and the guide is on top.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.page_img),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            LottieFromAssert(
                jsonName = "hearts.json",
                modifier = Modifier.fillMaxWidth()
            )
            // systemBarsPadding keeps the guide clear of the status and navigation bars, while the
            // image and animation run behind them.
            Column(
                modifier = Modifier.systemBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                GameAnswerGuidePage(
                    stage = AnswerGuideStage.Complete,
                    partnerNickName = partnerNickName,
                    hasPartner = hasPartner,
                    avatarUrl = avatarUrl,
                    partnerAvatarUrl = partnerAvatarUrl,
                    startNext = startNext,
                    back = onBack
                )
            }
        }
    }
}
