package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.miratec.base.LottieFromAssert
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.me.R

// Header shown when the user has no partner: a Lottie animation with the pair
// image next to the user's avatar, and the user's nickname below.
@Composable
fun HeadHasNoPartnerGroup(modifier: Modifier, userNickName: String, avatar: String?, onClick: () -> Unit) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        val (txtRef) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(txtRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Later children draw on top, so the avatar overlaps the pair image. The pair
                // group starts 45dp in and the avatar is 80dp wide at the start edge, giving 35dp
                // of overlap.
                Box(
                    modifier = Modifier
                        .wrapContentWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Only this padded pair group handles taps. The avatar has no click handler of
                    // its own.
                    Box(
                        modifier = Modifier
                            .padding(start = 45.dp)
                            .clickable { onClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The animation and the pair image share one centred Box, so the animation
                        // sits behind the 80dp image. The Box takes the size of the larger of the
                        // two.
                        LottieFromAssert(
                            assetName = "us_unparied_loop.json",
                            modifier = Modifier.wrapContentSize()
                        )
                        Image(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape),
                            painter = painterResource(R.drawable.today_pair_img),
                            contentDescription = "",
                        )
                    }

                    // A null or empty avatar shows the local portrait without any network load.
                    // The white border is applied only in the loaded branch.
                    if (avatar == null || avatar.isEmpty()) {
                        Image(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape),
                            painter = painterResource(R.drawable.me_portrait),
                            contentDescription = "",
                        )
                    } else {
                        // If loading fails, the error painter shows the same portrait as the empty
                        // case.
                        AsyncImage(
                            model = avatar,
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                                .border(3.dp, getAppColor().white, CircleShape),
                            error = painterResource(R.drawable.me_portrait)
                        )
                    }
                }
            }

            // Long nicknames are cut to one line with an ellipsis, inside 20dp of padding on each
            // side.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
                text = userNickName,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = interMedium.copy(
                    color = getAppColor().textMain,
                    fontSize = 18.sp
                )
            )
        }

    }
}
