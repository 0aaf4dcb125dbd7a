package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.me.R

// Header with the user's and the partner's avatars, overlapping, and both nicknames below.
@Composable
fun HeadHasPartnerGroup(
    modifier: Modifier,
    userNickName: String,
    partnerNickName: String,
    avatar: String?,
    partnerAvatar: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.wrapContentWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Shifted 65dp right on 80dp images, so the two circles overlap by 15dp and the
                // group is 145dp wide, centred by the Column as one unit.
                Box(
                    modifier = Modifier.padding(start = 65.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null or empty URL shows the pair placeholder without a border; a URL that
                    // fails to load falls back to the portrait instead.
                    if (partnerAvatar.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.today_pair_img),
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape),
                        )
                    } else {
                        AsyncImage(
                            model = partnerAvatar,
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                                .border(1.5.dp, appColor.white, CircleShape),
                            error = painterResource(id = R.drawable.me_portrait),
                        )
                    }
                }
                // Drawn after the partner's box, so the user's avatar sits on top of the overlap;
                // its thicker 3dp border marks the edge over the partner's image.
                if (avatar.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.me_portrait),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape),
                    )
                } else {
                    AsyncImage(
                        model = avatar,
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .border(3.dp, appColor.white, CircleShape),
                        error = painterResource(id = R.drawable.me_portrait),
                    )
                }
            }
        }
        // Both names share one line joined by " & "; when too long, the end is ellipsized, so the
        // partner's name is cut first. Empty names still show the separator.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 13.dp),
            textAlign = TextAlign.Center,
            text = userNickName + " & " + partnerNickName,
            style = interMedium.copy(
                color = appColor.textMain,
                fontSize = 18.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
