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

/**
 * Hilt generates Hilt_GameResultActivity for this annotation, so the class must extend it for
 * injection to work.
 */
@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {


    /**
     * Lays out the win view: both players' blocks, scores, nicknames,
     * avatars and the win and lose icons, positioned by constraint references.
     */
    @Composable
    fun ConstraintLayoutScope.MeWinView(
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
        partnerAvatarUrl: String
    ) {

        // The winner's block is 90dp tall against the partner's 72.5dp, a 17.5dp difference.
        // Linking start to the parent and end to centerGuide centers it in the left half.
        Box(
            modifier =
                Modifier.width(120.dp).height(90.dp).background(
                    getAppColor().getGameMeBg(), RoundedCornerShape(
                        topStart = 12.dp, topEnd = 12.dp
                    )
                ).constrainAs(meBlockRef) {
                    start.linkTo(parent.start)
                    end.linkTo(centerGuide)
                }
        )

        Box(
            modifier =
                Modifier.width(120.dp).height(72.5f.dp).background(
                    getAppColor().getGamePartnerBg(), RoundedCornerShape(
                        topStart = 12.dp, topEnd = 12.dp
                    )
                ).constrainAs(partnerBlockRef) {
                    start.linkTo(centerGuide)
                    end.linkTo(parent.end)
                }
        )

        // RoundedCornerShape(50) is 50 percent, which gives the pill fully rounded ends.
        Row(
            modifier = Modifier.background(getAppColor().getWhiteBackgroundColor(), RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp).constrainAs(meScoreRef) {
                    start.linkTo(meBlockRef.start)
                    top.linkTo(meBlockRef.top)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the size of each result list is read. The correct count is passed in
            // separately, so 7 with a list of 10 shows "7/10", and an empty list shows "/0".
            Text(
                text = "$meCorrectCount",
                style = interBold.copy(color = getAppColor().getGameMe(), fontSize = 16.sp)
            )

            Text(
                text = "/${meResult.size}",
                style = interMedium.copy(color = getAppColor().getGameMe(), fontSize = 13.sp)
            )
        }

        // The refs are created up front, so the win icons above can link to winBadgeRef even
        // though the badge is declared after them.
        val (winBadgeRef, winLeftRef, winRightRef) = createRefs()

        Image(
            painter = painterResource(R.drawable.gamesresult_winleft_img),
            contentDescription = null,
            Modifier.width(16.dp).height(18.dp).constrainAs(winLeftRef) {
                start.linkTo(winBadgeRef.end, margin = 40.dp)
                // The -9dp margin lifts this icon 9dp above the block's top edge, while the right
                // icon sits 9dp below it.
                top.linkTo(meBlockRef.top, margin = (-9).dp)
            }
        )

        Image(
            painter = painterResource(R.drawable.gamesresult_winright_img),
            contentDescription = null,
            Modifier.width(16.dp).height(18.dp).constrainAs(winRightRef) {
                // The negative margin pulls this icon's end past the badge's start instead of
                // leaving a gap.
                end.linkTo(winBadgeRef.start, margin = (-32).dp)
                top.linkTo(meBlockRef.top, margin = 9.dp)
            }
        )

        // At 136dp the badge is wider than the 120dp block. It is centered on the parent, not on
        // meBlockRef, and sits 11dp below the block's top.
        Box(
            modifier =
                Modifier.width(136.dp).height(23.dp)
                    .background(Color(0xFFFFE067), RoundedCornerShape(5.dp)).constrainAs(winBadgeRef) {
                        top.linkTo(meBlockRef.top, margin = 11.dp)
                        centerHorizontallyTo(parent)
                    }
        )

        Row(
            modifier = Modifier.background(getAppColor().getWhiteBackgroundColor(), RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp).constrainAs(partnerScoreRef) {
                    start.linkTo(partnerBlockRef.start)
                    top.linkTo(partnerBlockRef.top)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "$partnerCorrectCount",
                style = interBold.copy(color = getAppColor().getGamePartner(), fontSize = 16.sp)
            )

            Text(
                text = "/${partnerResult.size}",
                style = interMedium.copy(color = getAppColor().getGamePartner(), fontSize = 13.sp)
            )
        }

        val (nicknameRef, partnerNicknameRef) = createRefs()

        Row(
            modifier = Modifier.background(getAppColor().getWhiteBackgroundColor(), RoundedCornerShape(50))
                .padding(8.dp, 2.dp).constrainAs(nicknameRef) {
                    // The winner's nickname hangs from the badge rather than from the score pill,
                    // so it follows the badge's position.
                    start.linkTo(winBadgeRef.start)
                    top.linkTo(winBadgeRef.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = nickname, style = interMedium.copy(color = getAppColor().getTextMain(), fontSize = 12.sp)
            )
        }

        Row(
            modifier = Modifier.background(getAppColor().getGamePartnerTheme(), RoundedCornerShape(50)).padding(8.dp, 2.dp)
                .constrainAs(partnerNicknameRef) {
                    start.linkTo(partnerBlockRef.start)
                    end.linkTo(partnerBlockRef.end)
                    // Linking both start and end centers the partner nickname in the partner
                    // block, 3dp below the score pill.
                    top.linkTo(partnerScoreRef.bottom, margin = 3.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = partnerNickName, style = interMedium.copy(color = getAppColor().getWhite(), fontSize = 12.sp)
            )
        }

        val (circleRef, meAvatarRef, partnerAvatarRef, winIconRef, loseIconRef) = createRefs()

        Image(
            painter = painterResource(R.drawable.gamesresult_win_circle),
            contentDescription = null,
            Modifier.size(92.dp).constrainAs(circleRef) {
                // The 92dp circle is centered on the winner's block horizontally, and vertically
                // between the title's bottom and the block's top.
                top.linkTo(titleRef.bottom)
                bottom.linkTo(meBlockRef.top)
                start.linkTo(meBlockRef.start)
                end.linkTo(meBlockRef.end)
            }
        )

        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(50.dp).clip(CircleShape).constrainAs(meAvatarRef) {
                // These offsets place the 50dp avatar inside the 92dp ring image.
                top.linkTo(circleRef.top, margin = 8.dp)
                start.linkTo(circleRef.start, margin = 4.dp)

            })


        Image(
            painter = painterResource(R.drawable.gamesresult_win_icon),
            contentDescription = null,
            Modifier.size(40.dp).constrainAs(winIconRef) {
                end.linkTo(circleRef.end)
                // The -10dp margin makes the win icon overlap the circle's bottom edge by 10dp.
                top.linkTo(circleRef.bottom, margin = (-10).dp)
            }
        )

        AsyncImage(
            model = partnerAvatarUrl,
            contentDescription = null,
            modifier = Modifier.size(50.dp).clip(CircleShape).constrainAs(partnerAvatarRef) {
                top.linkTo(partnerBlockRef.top, margin = 8.dp)
                end.linkTo(partnerBlockRef.end, margin = 4.dp)
            })

        Image(
            painter = painterResource(R.drawable.gamesresult_lose_icon),
            contentDescription = null,
            Modifier.size(40.dp).constrainAs(loseIconRef) {
                start.linkTo(partnerAvatarRef.start)
                // The -20dp margin makes the lose icon overlap the partner avatar's bottom by
                // 20dp.
                top.linkTo(partnerAvatarRef.bottom, margin = (-20).dp)
            }
        )
    }

}
