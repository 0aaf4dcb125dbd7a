package com.calrovik.quiz

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.belvatix.be.model.paired.PairedGameQuestion
import coil.compose.AsyncImage
import com.miratec.base.HeightSpace
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.user.UserRepository
import com.miratec.widgets.compose.widget.CommonButton

@Composable
private fun AnswerCompareView(
    questionIndex:Int,
    question: PairedGameQuestion,
    state: Int,
    selfAnswerFaceId: Int,
    partnerSelfAnswerFaceId: Int,
    partnerNickName: String,
    partnerAvatarUrl: String
) {
    // State is compared by ordinal. Every value other than STRENGTH, including PENDING, gets the
    // green background and border.
    val bgColorState = if (state == QuizAnswerState.STRENGTH.ordinal) Color(0xCCFFF3F3)
    else Color(0x99ECFAEA)
    val borderColor = if (state == QuizAnswerState.STRENGTH.ordinal) Color(0x99FFB4A9)
    else Color(0x997BBE97)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(1.dp,borderColor , RoundedCornerShape(12.dp))
            .background(
                color = bgColorState
            )
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 20.dp)
    ) {
        // questionIndex is zero-based, so index 0 is shown as "1. ".
        Text(
            text = "${(questionIndex+1)}. ${question.questionKey}",
            style = interMedium.copy(
                color = appColor.textMain,
                fontSize = 14.sp
            )
        )

        HeightSpace(15.dp)
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // me and partner link to each other's start and end as well as to the parent edges.
            // This chains the two columns across the full width, and both are pinned to the top.
            val (me, partner) = createRefs()
            val constraintModifier = Modifier.constrainAs(ref = me) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(partner.start)
            }

            Column(constraintModifier,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = selfAnswerFaceId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                )

                Text(
                    text = stringResource(id = R.string.you_title),
                    modifier = Modifier.padding(top = 8.dp),
                    style = interMedium.copy(color = appColor.textMain.copy(alpha = 0.6f), fontSize = 14.sp)
                )
            }


            val constraintModifier1 = Modifier.constrainAs(ref =partner ) {
                top.linkTo(parent.top)
                start.linkTo(me.end)
                end.linkTo(parent.end)
            }

            Column(constraintModifier1,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // While pending, the partner's answer face is not shown. The avatar appears in its
                // place, with a label and a badge on top.
                if (state == QuizAnswerState.PENDING.ordinal) {
                    // 等待对方
                    Box(contentAlignment = Alignment.TopCenter) {
                        // An empty URL falls back to the bundled default partner icon instead of
                        // loading.
                        if (partnerAvatarUrl.isNotEmpty()) {
                            AsyncImage(
                                model = partnerAvatarUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .size(36.dp)
                                    .clip(CircleShape)
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.game_result_default_partner_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .size(36.dp)
                                    .clip(CircleShape)
                            )
                        }

                        // This is declared after the avatar, so the Box draws it on top.
                        // RoundedCornerShape(50) is 50 percent, which gives a pill shape at any
                        // size.
                        Box(
                            modifier = Modifier
                                .background(color = appColor.highlight, shape = RoundedCornerShape(50))
                                .border(0.5.dp, appColor.white, RoundedCornerShape(50)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.pending_desc),
                                modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
                                style = interMedium.copy(color = appColor.white, fontSize = 10.sp)
                            )

                        }

                        // The border is applied before size, so the white ring falls inside the
                        // 14dp bounds.
                        Image(painter = painterResource(id = R.drawable.pending_ico),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 7.dp)
                                .border(2.dp, appColor.white, CircleShape)
                                .size(14.dp))
                    }
                } else {

                    Image(
                        painter = painterResource(id = partnerSelfAnswerFaceId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                    )
                }

                Text(
                    text = partnerNickName,
                    modifier = Modifier.padding(top = 8.dp),
                    style = interMedium.copy(color = appColor.textMain.copy(alpha = 0.6f), fontSize = 14.sp)
                )
            }
        }

    }
}

/**
 *
 * meProgress:我的进度（范围：0.0 ~ 1.0）
 * meFacePainterId:我的表情Res
 * partnerProgress:Partner的进度（范围：0.0 ~ 1.0）
 * partnerFacePainterId:Partner的表情Res
 **/
@Composable
fun RelationshipSatisfactionCircle(
    meProgress: Float,
    meFacePainterId:Int,
    partnerProgress: Float,
    partnerFacePainterId:Int,
    nickname:String,
    partnerNickname:String,
    avatarUrl:String,
    partnerAvatarUrl:String){

    // The fixed 40dp spaces and the weighted spacer push the two arcs to opposite edges, whatever
    // the row width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        WidthSpace(40.dp)
        ArcProgressBarWithImageAndText(
            progress = meProgress,
            facePainterId = meFacePainterId,
            nickname = nickname,
            avatarUrl = avatarUrl
        )
        Spacer(modifier = Modifier.weight(1f))
        ArcProgressBarWithImageAndText(
            progress = partnerProgress,
            isPartner = true,
            facePainterId = partnerFacePainterId,
            nickname = partnerNickname,
            avatarUrl = partnerAvatarUrl
        )
        WidthSpace(40.dp)
    }

}

@Composable
@Preview
fun Pre_RelationshipSatisfactionCircle(){
    // Empty avatar URLs exercise the default-icon fallbacks.
    RelationshipSatisfactionCircle(meProgress = 0.6F, meFacePainterId = R.drawable.agree_select_icon,partnerProgress = 0.5f, partnerFacePainterId = R.drawable.disagree_select_icon, nickname = "wind", partnerNickname = "star", partnerAvatarUrl = "", avatarUrl = "")
}

@Composable
fun ArcProgressBarWithImageAndText(
    progress: Float, // progress value between 0 and 1
    arcSize: Dp = 100.dp,
    isPartner: Boolean = false,
    facePainterId:Int,
    nickname:String,
    avatarUrl:String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {

        HeightSpace(20.dp)

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Partner and self use different hues. The track is the same hue at 20% alpha, so the
            // progress arc stands out against it.
            ArcProgressBar(
                progress = progress,
                backgroundColor = if (isPartner) Color(0xFFF79498).copy(alpha = 0.2f) else Color(0xFF8D9BE7).copy(alpha = 0.2f),
                progressColor = if (isPartner) Color(0xFFF79498) else Color(0xFF8D9BE7),
                size = arcSize
            )
            // The face is centred on the 100dp arc box and sits inside the bottom gap of the arc.
            Image(
                painter = painterResource(id = facePainterId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(36.dp)
            )
        }
        Row(modifier = Modifier.align(alignment = Alignment.CenterHorizontally), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // As above, an empty URL shows the default partner icon. This also applies on the
            // non-partner side.
            if(avatarUrl.isNotEmpty()){
                AsyncImage(model = avatarUrl, contentDescription = "", placeholder = painterResource(id = R.drawable.me_portrait), modifier = Modifier
                    .size(26.dp)
                    .clip(CircleShape), contentScale = ContentScale.Crop)
            }else{
                Image(painter = painterResource(id = R.drawable.game_result_default_partner_icon), contentDescription = "", modifier = Modifier
                    .size(26.dp), contentScale = ContentScale.Crop)
            }
            // An empty nickname is replaced by the partner_name string on either side, not only
            // for the partner.
            val name = if(nickname.isEmpty()) stringResource(id = R.string.partner_name) else nickname
            Text(text = name, style = interMedium.copy(fontSize = 14.sp, color = appColor.textMain))
        }

        // This is an exact float comparison, so only a partner progress of exactly 0 shows the
        // pending text. A small value such as 0.01 does not.
        if(isPartner && progress == 0F){
            HeightSpace(5.dp)
            // The text colour follows whether a nickname is set, not whether this is the partner
            // side.
            val progress_desc_color = if(nickname.isNotEmpty()) appColor.gamePartnerTheme else appColor.themeColor
            Text(
                text = stringResource(R.string.pending_answer_desc),
                style = interMedium.copy(
                    color = progress_desc_color,
                    fontSize = 11.sp
                )
            )
        }
    }
}

/**
 * Angles run clockwise from the 3 o'clock direction, so the defaults start at the lower left
 * (135°) and end at the lower right (405°, i.e. 45°). This leaves a 90° gap at the bottom.
 */
@Composable
fun ArcProgressBar(
    progress: Float, // progress value between 0 and 1
    modifier: Modifier = Modifier,
    startAngle: Float = 135f,
    sweepAngle: Float = 270f,
    backgroundColor: Color,
    progressColor: Color,
    size: Dp = 100.dp
) {
    val strokeWidth = 10.dp

    Canvas(modifier = modifier.size(size)) {
        // The stroke is centred on the arc path, so the oval is inset by half the stroke on each
        // side. With 100dp and a 10dp stroke, the oval is 90dp square starting at (5dp, 5dp),
        // which keeps the stroke inside the canvas.
        val stroke = Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Round
        )
        // Draw background arc
        drawArc(
            color = backgroundColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(strokeWidth.toPx() / 2, strokeWidth.toPx() / 2),
            size = Size(this.size.width - strokeWidth.toPx(), this.size.height - strokeWidth.toPx()),
            style = stroke
        )
        // Draw progress arc
        drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle * progress,
            useCenter = false,
            topLeft = Offset(strokeWidth.toPx() / 2, strokeWidth.toPx() / 2),
            size = Size(this.size.width - strokeWidth.toPx(), this.size.height - strokeWidth.toPx()),
            style = stroke
        )
    }
}


//底部按钮：未配对时去配对，已配对时提醒伴侣
@Composable
fun BottomButton(userRepository: UserRepository,onClick: () -> Unit) {

    // The button colour and title are both chosen by whether partnerUser is set, so they always
    // switch together.
    val btn_color = if(userRepository.partnerUser != null) appColor.gamePartnerTheme else appColor.themeColor

    // fillMaxSize with BottomCenter pins the button to the bottom of the available space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.verticalGradient(listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF)))),
            contentAlignment = Alignment.TopStart
        ) {

            // The nudge title formats the partner's nickname into the string resource, with an
            // empty string when the nickname is null.
            val  btn_title = if(userRepository.partnerUser == null) stringResource(R.string.pair_btn) else String.format(stringResource(R.string.nudge_partner_btn),userRepository.partnerUser?.nickname ?: "")
            // The 50dp top padding is the fade zone of the gradient above the button.
            CommonButton(modifier = Modifier.padding(start = 20.dp, top = 50.dp, end = 20.dp, bottom = 60.dp), background = Modifier.background(color =  btn_color, shape = RoundedCornerShape(25.dp)), mainTitle = btn_title, callBack = { onClick() })
        }
    }

}
