package com.miratec.calrovik.pairgame

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.base.theme.LocalPreview

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {

    /**
     * Draws one answer block: the answer label, a result icon and the chosen option.
     */
    @Composable
    fun AnswerBaseView(
        modifier: Modifier,
        isSelf: Boolean,
        selfAnswer: Int,
        selfPairAnswer: Int,
        partnerSelfAnswer: Int,
        partnerPairAnswer: Int,
        options: List<String>,
        partnerNickName: String
    ) {
        // The self block compares selfPairAnswer with partnerSelfAnswer, and the partner block
        // compares selfAnswer with partnerPairAnswer, so each side is judged against the other
        // player's answer.
        val isPerfectMatch =
            if (isSelf)
                selfPairAnswer == partnerSelfAnswer
            else
                selfAnswer == partnerPairAnswer
        // -1 in partnerPairAnswer means no answer yet. The icon checks a match before pending, so
        // a match takes priority.
        val isPending = partnerPairAnswer == -1
        val preview = LocalPreview.current
        // In preview the repository is not consulted, so the partner always counts as present.
        val partnerNotExist = !preview && userRepository.getPartnerUser() == null
        Column(
            modifier = modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(if (isSelf) R.string.your_answer else R.string.partner_answer,partnerNickName),
                style = interMedium.copy(
                    color = appColor.textMain.copy(alpha = 0.6f),
                    fontSize = 10.sp
                )
            )
            HeightSpace(10.dp)

            // With no partner, the partner block always shows the default avatar with a pending
            // badge, whatever the answers are. The 14dp badge sits 7dp in from the 43dp box's
            // right edge, spanning 22 to 36dp, so it overhangs the 34dp avatar by 2dp.
            if (partnerNotExist && !isSelf) Box(modifier = Modifier.size(43.dp, 34.dp)) {
                Image(
                    painter = painterResource(id = R.drawable.game_result_default_partner_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                )
                Image(
                    painter = painterResource(id = R.drawable.pending_ico),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 7.dp)
                        .border(2.dp, appColor.white, CircleShape)
                        .size(14.dp),
                )
            } else Image(
                painter = painterResource(
                    id =
                    if (isPerfectMatch) R.drawable.gamesresult_yes_icon
                    else if (isPending) {
                        if (isSelf) R.drawable.pending_ico else R.drawable.pending_ico_partner
                    } else R.drawable.gamesresult_no_icon
                ),
                contentDescription = null,
                modifier = Modifier.size(34.dp)
            )
            HeightSpace(10.dp)
            // The border is red only for an answered mismatch. Matches and pending answers both
            // get green.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        if (!isPerfectMatch && !isPending)
                            Color(0xFFFEBBAB)
                        else Color(0xFF7BBE97),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 11.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // getOrNull returns null for -1 or any out-of-range index, so either case shows
                // the pending text instead of throwing.
                val text = options.getOrNull(if (isSelf) selfPairAnswer else partnerPairAnswer)
                    ?: getString(R.string.pending_desc)
                Text(
                    text = text,
                    style = interSemiBold.copy(color = appColor.textMain, fontSize = 13.sp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
