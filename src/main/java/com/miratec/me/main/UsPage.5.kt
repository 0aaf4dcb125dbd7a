package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedActivityInfo
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.me.R

@Composable
fun ProfileSingleTask(title: String, isFinish: Boolean = false, onClick: () -> Unit) {
    // Modifier order matters: the bottom 12dp padding comes before the click and background, so
    // the gap between stacked tasks is neither white nor tappable. The later padding sits inside
    // the white card.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .nonInteractClick {
                // Taps on a finished task are swallowed here, so onClick only ever runs while
                // isFinish is false, even though the row stays clickable.
                if (!isFinish) {
                    onClick()
                }
            }
            .background(color = appColor.white, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A finished task is shown struck through at half alpha.
        Text(
            title,
            modifier = Modifier.padding(end = 20.dp),
            style = interMedium.copy(
                color = if (isFinish) appColor.textMain.copy(alpha = 0.5f) else appColor.textMain,
                fontSize = 14.sp,
                textDecoration = if (isFinish) TextDecoration.LineThrough else TextDecoration.None
            )
        )
        // The weight pushes the status icon to the right edge. The title's end padding keeps at
        // least 20dp between text and icon.
        Spacer(Modifier.weight(1f))
        Image(
            painter = if (isFinish) painterResource(id = R.drawable.icon_profile_finish)
            else painterResource(
                id = R.drawable.icon_profile_unfinish
            ),
            contentDescription = null
        )
    }
}

@Composable
fun YourActivityContent(activityInfo: PairedActivityInfo, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            stringResource(R.string.us_activity_youractivity_title), style = interSemiBold.copy(
                color = appColor.textMain,
                fontSize = 18.sp
            )
        )
        // Each row passes the user's own count first, then the paired count, in the same order for
        // all three rows.
        SingleActivityContent(
            stringResource(R.string.us_activity_convanswered),
            R.drawable.gamesresult_yes_icon,
            activityInfo.conversationCount,
            activityInfo.pairedConversationCount
        )
        SingleActivityContent(
            stringResource(R.string.us_activity_currentstreak),
            R.drawable.streak_flame_highlight_ico,
            activityInfo.streak,
            activityInfo.pairedStreak
        )
        SingleActivityContent(
            stringResource(R.string.us_activity_gamewon), R.drawable.winner_ico,
            activityInfo.gameWon,
            activityInfo.pairedGameWon
        )
    }
}
