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
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import dagger.hilt.android.AndroidEntryPoint

/**
 * Extends the Hilt-generated base class directly instead of relying on the Gradle plugin's
 * bytecode rewrite.
 */
@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {

    // 对方胜利界面
    @Composable
    fun ConstraintLayoutScope.PartnerWinView(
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
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(72.5.dp)
                .background(
                    color = Color(0xFFC8CFF9),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(meBlockRef) {
                    // My block starts 3dp right of the guide and the partner block ends 3dp left
                    // of it, leaving a 6dp gap between the two.
                    start.linkTo(centerGuide, 3.dp)
                    top.linkTo(parent.top, 15.dp)
                }
        )
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp)
                .background(
                    color = appColor.gamePartnerBg,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(partnerBlockRef) {
                    end.linkTo(centerGuide, 3.dp)
                    // Partner block: top at 26dp, 90dp high, so its bottom is at 116dp. Mine: top
                    // at 15dp, 72.5dp high, so its bottom is at 87.5dp.
                    top.linkTo(parent.top, 26.dp)
                }
        )
        Row(
            modifier = Modifier
                .background(color = appColor.whiteBackgroundColor, shape = RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(meScoreRef) {
                    // Start and end links centre the score pill on my block, and the bottom link
                    // sits it on the block's bottom edge.
                    start.linkTo(meBlockRef.start)
                    bottom.linkTo(meBlockRef.bottom)
                    end.linkTo(meBlockRef.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The correct count is passed in separately from the result list. Nothing here keeps
            // it at or below the list size, so "7/10" or even "12/10" is shown as given.
            Text(
                text = "$meCorrectCount",
                style = interBold.copy(
                    color = appColor.gameMe, fontSize = 16.sp
                )
            )
            Text(
                text = "/${meResult.size}",
                style = interMedium.copy(
                    color = appColor.gameMe, fontSize = 13.sp
                )
            )
        }
        // 箭头
        val (mbR, leftR, rightR) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.gamesresult_winleft_img),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(18.dp)
                .constrainAs(leftR) {
                    // mbR is constrained further down. Refs from createRefs can be linked before
                    // their own constrainAs runs.
                    top.linkTo(mbR.top)
                    end.linkTo(partnerBlockRef.start)
                    bottom.linkTo(mbR.bottom)
                })
        Image(
            painter = painterResource(id = R.drawable.gamesresult_winright_img),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(18.dp)
                .constrainAs(rightR) {
                    start.linkTo(partnerBlockRef.end)
                    top.linkTo(mbR.top)
                    bottom.linkTo(mbR.bottom)
                })
        // The 136dp banner, centred on the 120dp partner block, overhangs each side by 8dp. It
        // covers the inner 8dp of each 16dp arrow and is drawn above them because it comes later
        // in composition.
        Box(
            modifier = Modifier
                .width(136.dp)
                .height(23.dp)
                .background(
                    color = Color(0xFFFFE067),
                    shape = RoundedCornerShape(5.dp)
                )
                .constrainAs(mbR) {
                    top.linkTo(partnerBlockRef.top, 15.dp)
                    start.linkTo(partnerBlockRef.start)
                    end.linkTo(partnerBlockRef.end)
                }
        )
        Row(
            modifier = Modifier
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(partnerScoreRef) {
                    start.linkTo(partnerBlockRef.start)
                    bottom.linkTo(partnerBlockRef.bottom)
                    end.linkTo(partnerBlockRef.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$partnerCorrectCount",
                style = interBold.copy(
                    color = appColor.gamePartner, fontSize = 16.sp
                )
            )
            Text(
                text = "/${partnerResult.size}",
                style = interMedium.copy(
                    color = appColor.gamePartner, fontSize = 13.sp
                )
            )
        }

        // 文字提示
        val (leftTR, rightTR) = createRefs()
        Row(
            modifier = Modifier
                .background(color = appColor.themeColor, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(leftTR) {
                    top.linkTo(meBlockRef.top, 3.dp)
                    // The tag's end is pinned to the score pill's end, so a longer nickname grows
                    // to the left.
                    end.linkTo(meScoreRef.end)
                }
        ) {
            Text(
                text = nickname,
                style = interMedium.copy(
                    color = appColor.white, fontSize = 12.sp
                )
            )
        }
        Row(
            modifier = Modifier
                .background(color = appColor.whiteBackgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(rightTR) {
                    // Pins the partner name tag inside the yellow banner, 3dp from its start and
                    // 4dp from its top.
                    start.linkTo(mbR.start, 3.dp)
                    top.linkTo(mbR.top, 4.dp)
                }
        ) {
            Text(
                text = partnerNickName,
                style = interMedium.copy(
                    color = appColor.textMain, fontSize = 12.sp
                )
            )
        }
        // 头像
        val (circleR, icNameR, icPartnerR, icLoseR, icWinR) = createRefs()
        Image(
            painter = painterResource(R.drawable.gamesresult_win_circle),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .constrainAs(circleR) {
                    // The circle hangs from the title, not from the partner block, and is only
                    // centred horizontally on that block.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(partnerBlockRef.start)
                    end.linkTo(partnerBlockRef.end)
                })

        AsyncImage(
            model = partnerAvatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .constrainAs(icPartnerR) {
                    // Centres the 50dp avatar in the 92dp circle, leaving a 21dp ring on each
                    // side.
                    start.linkTo(circleR.start)
                    top.linkTo(circleR.top)
                    end.linkTo(circleR.end)
                    bottom.linkTo(circleR.bottom)
                })

        Image(
            painter = painterResource(id = R.drawable.gamesresult_win_icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icWinR) {
                    top.linkTo(circleR.bottom)
                    start.linkTo(circleR.start)
                    end.linkTo(circleR.end)
                })
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .constrainAs(icNameR) {
                    // Centres my avatar on my block: 35dp spare on each side and 11.25dp above and
                    // below.
                    top.linkTo(meBlockRef.top)
                    start.linkTo(meBlockRef.start)
                    end.linkTo(meBlockRef.end)
                    bottom.linkTo(meBlockRef.bottom)
                })
        Image(
            painter = painterResource(id = R.drawable.gamesresult_lose_icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icLoseR) {
                    // The 40dp lose icon starts at the avatar's bottom, so it reaches about
                    // 28.75dp below my block.
                    top.linkTo(icNameR.bottom)
                    start.linkTo(icNameR.start)
                    end.linkTo(icNameR.end)
                })
    }
}
