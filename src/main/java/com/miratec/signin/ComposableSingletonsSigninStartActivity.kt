/*
 * Draws one onboarding page chosen by an integer index. The page has a full-screen background, an
 * illustration pinned to the bottom-right corner and a column holding a title and a subtitle.
 * Indexes 0 and 1 select their own drawables and strings, and any other value, including negative
 * or larger numbers, falls through to the third set instead of failing. The lambda is stored once
 * as a field of a singleton object, so the same function instance is reused each time it is read.
 */
package com.miratec.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold

object ComposableSingletonsSigninStartActivity {
    // Page content for the given index: background, illustration, title and subtitle
    internal val pageBackground: @Composable (Int) -> Unit = { index ->
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // These two references tie the layout together: the illustration is constrained to the
            // parent, and the text column is constrained to the illustration.
            val (image, content) = createRefs()
            // The background is declared first so the later children paint over it. Crop scales it
            // to cover the whole screen and trims any overflow instead of leaving bars.
            Image(
                painter = painterResource(
                    id = when (index) {
                        0 -> {
                            R.drawable.landingpage_iphonex_bg1
                        }

                        1 -> R.drawable.landingpage_iphonex_bg2
                        else -> R.drawable.landingpage_iphonex_bg3
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The illustration mapping does not follow numeric order: index 0 shows img2 and index
            // 1 shows img1. The background and text lookups do follow it, so changing one table
            // does not keep the others in step.
            Image(
                painter = painterResource(
                    id = when (index) {
                        0 -> {
                            R.drawable.landingpage_img2
                        }

                        1 -> R.drawable.landingpage_img1
                        else -> R.drawable.landingpage_img3
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().constrainAs(image) {
                    end.linkTo(
                        anchor = parent.end,
                        margin = 0.dp
                    )
                    bottom.linkTo(
                        anchor = parent.bottom,
                        margin = 0.dp
                    )
                    // This width overrides fillMaxWidth inside the constraint block. On a
                    // 360dp-wide parent it gives 0.85 × 360 = 306dp, right-aligned by the end
                    // link.
                    width = Dimension.percent(0.85f)
                }
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier =
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp).constrainAs(
                        content
                    ) {
                        top.linkTo(
                            anchor = image.bottom,
                            margin = 5.dp
                        )
                        width = Dimension.fillToConstraints
                    }
            ) {
                // The title uses 27sp semi-bold text in the main text colour. The subtitle below
                // uses 16sp medium text in the textMain80t colour.
                Text(
                    text = stringResource(
                        id = when (index) {
                            0 -> {
                                R.string.signup_firstp_title1
                            }

                            1 -> R.string.signup_firstp_title2
                            else -> R.string.signup_firstp_title3
                        }
                    ),
                    style = interSemiBold.copy(
                        color = appColor.textMain,
                        fontSize = 27.sp
                    )
                )
                // Adds a fixed 5dp vertical gap between the title and the subtitle.
                HeightSpace(5.dp)
                Text(
                    text = stringResource(
                        id = when (index) {
                            0 -> {
                                R.string.signup_firstp_subtitle1
                            }

                            1 -> R.string.signup_firstp_subtitle2
                            else -> R.string.signup_firstp_subtitle3
                        }
                    ),
                    style = interMedium.copy(
                        color = appColor.textMain80t,
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}
