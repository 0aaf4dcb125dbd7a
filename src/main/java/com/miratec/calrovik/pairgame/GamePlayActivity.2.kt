package com.miratec.calrovik.pairgame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import com.miratec.sensor.SensorsUtil
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton

/**
 * Guide screen whose image, texts and button change with guideState and hasPartner. Stages other
 * than SelfGuide and PartnerGuide take the final "done" branches, split by whether a partner
 * exists.
 */
@Composable
fun GameAnswerGuidePage(
    guideState: AnswerGuideStage,
    partnerNickName: String?,
    hasPartner: Boolean,
    avatarUrl: String?,
    partnerAvatarUrl: String?,
    startNext: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.nav_back2_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .size(40.dp)
                .clickable {
                    onBack.invoke()
                })
        // weight(1f) makes this column take the height left over, so its content centres between
        // the back icon and the button at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .padding(horizontal = 35.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When paired, the finished stage shows the waiting icon; when not paired, it shows
            // the pairing image.
            if (guideState == AnswerGuideStage.Complete) {
                Image(
                    painter = painterResource(if (hasPartner) R.drawable.game_waiting_icon else R.drawable.today_pair_img),
                    contentDescription = null,
                    modifier = Modifier
                        .size(75.dp)
                        .let {
                            it
                        })
            } else if (guideState == AnswerGuideStage.PartnerGuide) {
                // With no partner there is no avatar to show, so the pairing image is used
                // instead.
                if (!hasPartner) {
                    Image(
                        painter = painterResource(R.drawable.today_pair_img),
                        contentDescription = null,
                        modifier = Modifier
                            .size(75.dp)
                            .let {
                                it
                            })
                } else {
                    AsyncImage(
                        model = partnerAvatarUrl ?: "",
                        contentDescription = null,
                        modifier = Modifier
                            .size(75.dp)
                            .clip(CircleShape)
                            .let { it })
                }

            } else {
                AsyncImage(
                    model = avatarUrl ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .size(75.dp)
                        .clip(CircleShape)
                        .let { it })
            }
            HeightSpace(height = 30.dp)
            // Only SelfGuide has its own title; every other stage shares the well_done title.
            Text(
                text = buildBmstyleAnnotated(
                    if (guideState == AnswerGuideStage.SelfGuide) stringResource(R.string.startgame1_title) else stringResource(
                        R.string.well_done
                    )
                ),
                textAlign = TextAlign.Center,
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 27.sp
                )
            )
            HeightSpace(height = 15.dp)
            Text(
                text = buildBmstyleAnnotated(
                    when {
                        guideState == AnswerGuideStage.SelfGuide -> {
                            stringResource(R.string.startgame1_desc)
                        }

                        // The nickname falls back to the localised "your partner" here, but to an
                        // empty string in the paired done text below.
                        guideState == AnswerGuideStage.PartnerGuide -> {
                            stringResource(
                                R.string.startgame2_title,
                                partnerNickName ?: stringResource(R.string.your_partner)
                            )
                        }

                        else -> {
                            if (!hasPartner) {
                                stringResource(R.string.notpaired_done_desc)
                            } else {
                                stringResource(
                                    R.string.paired_done_desc,
                                    partnerNickName ?: ""
                                )
                            }
                        }
                    }
                ),
                textAlign = TextAlign.Center,
                style = interRegular.copy(
                    color = appColor.textMain,
                    fontSize = 18.sp
                )
            )
        }
        // Only a finished stage with a partner gets the nudge label, built by formatting the
        // nickname into the raw resource string.
        val btnName = if (guideState == AnswerGuideStage.Complete && hasPartner) {
            String.format(stringResource(R.string.nudge_partner_btn), partnerNickName)
        } else {
            stringResource(
                when {
                    guideState == AnswerGuideStage.SelfGuide -> {
                        R.string.startgame1_btn
                    }

                    guideState == AnswerGuideStage.PartnerGuide -> {
                        R.string.start_btn
                    }

                    else -> if (!hasPartner) {
                        R.string.pair_btn
                    } else {
                        R.string.got_it_btn
                    }
                }
            )
        }
        // The partner theme colour marks only the unpaired finished stage, where the button leads
        // to pairing.
        CommonButton(
            modifier = Modifier.padding(20.dp),
            btnName = btnName,
            modifier1 = Modifier.background(
                if (guideState == AnswerGuideStage.Complete && !hasPartner) appColor.gamePartnerTheme else appColor.themeColor,
                RoundedCornerShape(25.dp),
            ),
            onClick = {
                if (guideState == AnswerGuideStage.SelfGuide) {
                    // Only the two guide stages are traced; a tap in any other stage sends no
                    // event. startNext runs after tracing in every stage, so the caller decides
                    // what the button does.
                    SensorsUtil.traceEvent("ClickLetsBegin",
                        "source" to "StartGame_CurrentUserQuestions")

                } else if (guideState == AnswerGuideStage.PartnerGuide) {
                    SensorsUtil.traceEvent("ClickStart",
                        "source" to "StartGame_PartnerQuestions")
                }
                startNext()
            }
        )
    }
}
