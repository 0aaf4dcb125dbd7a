package com.miratec.calrovik.pairgame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {

    // Lays out the two players' result blocks, scores, nicknames, avatars and result icons.
    @Composable
    fun ConstraintLayoutScope.EvenView(
        meBlockRef: ConstrainedLayoutReference,
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        partnerBlockRef: ConstrainedLayoutReference,
        meScoreRef: ConstrainedLayoutReference,
        partnerScoreRef: ConstrainedLayoutReference,
        titleRef: ConstrainedLayoutReference,
        meCorrectCount: Int,
        meResult: List<Boolean>,
        partnerCorrectCount: Int,
        partnerResult: List<Boolean>,
        nickname: String,
        partnerNickName: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
    ) {
        // 내 점수 블록
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp)
                .background(
                    Color(0xFFC8CFF9),
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(meBlockRef) {
                    top.linkTo(parent.top)
                    // A -1dp margin pushes this block's end 1dp past the guide. With the partner
                    // block doing the same from the other side, the two blocks overlap by 2dp
                    // instead of leaving a gap.
                    end.linkTo(centerGuide, margin = (-1).dp)
                }
        )

        // 상대방 점수 블록
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp)
                .background(
                    getAppColor().gamePartnerBg,
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(partnerBlockRef) {
                    top.linkTo(parent.top)
                    start.linkTo(centerGuide, margin = (-1).dp)
                }
        )
        // 내 점수
        Row(
            modifier = Modifier
                .background(
                    getAppColor().whiteBackgroundColor,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(meScoreRef) {
                    // A -12dp bottom margin lets the pill hang 12dp below the block's lower edge.
                    // Linking both start and end centres it horizontally on the block.
                    bottom.linkTo(meBlockRef.bottom, margin = (-12).dp)
                    end.linkTo(meBlockRef.end)
                    start.linkTo(meBlockRef.start)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 점수가 0이고 상대방 결과가 없으면 "?" 표시
            val correctCountText = when {
                // Mixes Int and String, so the value is Any and gets rendered via toString(). A
                // zero score shows "?" only while partnerResult is empty. For example, 0 with an
                // empty partnerResult shows "?", 0 with a non-empty partnerResult shows "0", and 3
                // always shows "3".
                meCorrectCount != 0 -> meCorrectCount
                partnerResult.isEmpty() -> "?"
                else -> meCorrectCount
            }
            Text(
                text = correctCountText.toString(),
                style = interBold.copy(
                    color = getAppColor().gameMe,
                    fontSize = 16.sp
                )
            )
            Text(
                text = "/" + meResult.size,
                style = interMedium.copy(
                    color = getAppColor().gameMe,
                    fontSize = 13.sp
                )
            )
        }

        // 상대방 점수
        Row(
            modifier = Modifier
                .background(
                    getAppColor().whiteBackgroundColor,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(partnerScoreRef) {
                    // Mirrors my score pill: it hangs 12dp below the partner block and is centred
                    // on it.
                    bottom.linkTo(partnerBlockRef.bottom, margin = (-12).dp)
                    end.linkTo(partnerBlockRef.end)
                    start.linkTo(partnerBlockRef.start)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            val correctCountText = when {
                // Same rule as my score: a zero here shows "?" only while partnerResult is empty,
                // so both pills switch from "?" to numbers together.
                partnerCorrectCount != 0 -> partnerCorrectCount
                partnerResult.isEmpty() -> "?"
                else -> partnerCorrectCount
            }
            Text(
                text = correctCountText.toString(),
                style = interBold.copy(
                    color = getAppColor().gamePartner,
                    fontSize = 16.sp
                )
            )
            Text(
                text = "/" + meResult.size,
                style = interMedium.copy(
                    color = getAppColor().gamePartner,
                    fontSize = 13.sp
                )
            )
        }
        val (meRowRef, partnerRowRef) = createRefs()
        // 내 이름
        Row(
            modifier = Modifier
                .background(
                    getAppColor().whiteBackgroundColor,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(meRowRef) {
                    // The name pill sits 8dp inside the block's top. It is bounded horizontally by
                    // the score pill's edges, inset 10dp on each side.
                    top.linkTo(meBlockRef.top, margin = 8.dp)
                    start.linkTo(meScoreRef.start, margin = 10.dp)
                    end.linkTo(meScoreRef.end, margin = 10.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = nickname,
                style = interMedium.copy(
                    color = getAppColor().textMain,
                    fontSize = 12.sp
                )
            )
        }
        // 상대방 이름
        Row(
            modifier = Modifier
                .background(
                    getAppColor().gamePartnerTheme,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(partnerRowRef) {
                    top.linkTo(partnerBlockRef.top, margin = 8.dp)
                    start.linkTo(partnerScoreRef.start, margin = 10.dp)
                    end.linkTo(partnerBlockRef.end, margin = 10.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = partnerNickName,
                style = interMedium.copy(
                    color = getAppColor().white,
                    fontSize = 12.sp
                )
            )
        }

        // Destructuring createRefs() in ConstraintLayoutScope yields up to 16 references. These
        // six must each be bound by exactly one constrainAs in this scope.
        val (meImageRef, partnerImageRef, avatarRef, partnerAvatarRef, leftIconRef, rightIconRef) = createRefs()

        // 내 이미지
        Image(
            painter = painterResource(R.drawable.gamesresult_me_img),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .constrainAs(meImageRef) {
                    // The -3dp margin tucks the image 3dp up under the title's bottom edge.
                    top.linkTo(titleRef.bottom, margin = (-3).dp)
                    start.linkTo(meBlockRef.start)
                }
        )

        // 파트너 이미지
        Image(
            painter = painterResource(R.drawable.gamesresult_partner_img),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .constrainAs(partnerImageRef) {
                    top.linkTo(titleRef.bottom, margin = (-3).dp)
                    end.linkTo(partnerBlockRef.end)
                }
        )

        AsyncImage(
            model = avatarUrl,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .constrainAs(avatarRef) {
                    // The avatar sits 24dp below the top of the decorative image, inset 4dp from
                    // its end.
                    top.linkTo(meImageRef.top, margin = 24.dp)
                    end.linkTo(meImageRef.end, margin = 4.dp)
                },
            contentDescription = null,
        )


        // An empty URL shows the bundled default icon instead of requesting an image. Both
        // branches bind partnerAvatarRef with identical constraints, so rightIconRef anchors the
        // same way in either case.
        if (partnerAvatarUrl.isEmpty()) {
            Image(
                painter = painterResource(R.drawable.game_result_default_partner_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .constrainAs(partnerAvatarRef) {
                        top.linkTo(partnerImageRef.top, margin = 24.dp)
                        start.linkTo(partnerImageRef.start, margin = 8.dp)
                    }
            )
        } else {
            AsyncImage(
                model = partnerAvatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .constrainAs(partnerAvatarRef) {
                        top.linkTo(partnerImageRef.top, margin = 24.dp)
                        start.linkTo(partnerImageRef.start, margin = 8.dp)
                    }
            )
        }

        // The result icons appear only once the partner has results, matching the point where the
        // score pills stop showing "?".
        if (partnerResult.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.gamesresult_evenleft_icon),
                contentDescription = null,
                modifier = Modifier.size(36.74.dp).constrainAs(leftIconRef) {
                    // With zero margins, this icon's top-right corner meets my avatar's
                    // bottom-left corner.
                    top.linkTo(avatarRef.bottom, margin = 0.dp)
                    end.linkTo(avatarRef.start, margin = 0.dp)
                }
            )

            Image(
                painter = painterResource(R.drawable.gamesresult_evenright_icon),
                contentDescription = null,
                modifier = Modifier.size(36.74.dp).constrainAs(rightIconRef) {
                    // With zero margins, this icon's top-left corner meets the partner avatar's
                    // bottom-right corner.
                    top.linkTo(partnerAvatarRef.bottom, margin = 0.dp)
                    start.linkTo(partnerAvatarRef.end, margin = 0.dp)
                }
            )
        }
    }
}
