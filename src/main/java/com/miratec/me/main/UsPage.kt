package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium

/**
 * Shows a label over two percentage bars with an emoji between them. Both counts are read as
 * percentages of their box's width, and a count of 0 appears as "?%".
 */
@Composable
fun SatisfyGroup(labelKey: String, satisfactionCount: Int, partnerSatisfactionCount: Int, emojiId: Int) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "- $labelKey -", fontSize = 14.sp,
            style = interMedium.copy(color = appColor.textMain.copy(0.5f))
        )

        HeightSpace(10.dp)

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (leftSatisfaction, emoji, rightSatisfaction) = createRefs()

            Image(
                painter = painterResource(id = emojiId), contentDescription = null,
                modifier = Modifier.constrainAs(emoji) {
                    // The equal 13dp margins on both sides keep the emoji centred. Both bars take
                    // their top and bottom from the emoji, so the image's height sets the row
                    // height.
                    start.linkTo(parent.start, 13.dp)
                    end.linkTo(parent.end, 13.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            // Measured sizes are in pixels and start at 0. The fill bars have zero size until the
            // first onSizeChanged triggers a recomposition.
            var leftParentWidth by remember { mutableStateOf(0) }
            var leftParentHeight by remember { mutableStateOf(0) }

            var rightParentWidth by remember { mutableStateOf(0) }
            var rightParentHeight by remember { mutableStateOf(0) }

            // Pixels are divided by this to get dp. For example, a 300px width at density 2.0 with
            // a count of 40 gives 300 / 2 * 40 / 100 = 60dp.
            val localDensity = LocalDensity.current.density


            Box(
                Modifier.onSizeChanged { size -> leftParentWidth = size.width; leftParentHeight = size.height }
                    .background(Color(0xFF8D9BE7).copy(0.10f), RoundedCornerShape(20.dp))
                    .constrainAs(leftSatisfaction) {
                        start.linkTo(parent.start); width = Dimension.fillToConstraints
                        // The negative margin pushes this box's end 20dp past the emoji's start,
                        // so the two overlap.
                        end.linkTo(emoji.start, -(20.dp))
                        top.linkTo(emoji.top); bottom.linkTo(emoji.bottom); height = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.CenterStart
            ) {

                // Fill bar covering the given percentage of the measured box width
                if (satisfactionCount != 0) Box(
                    Modifier.width(Dp(leftParentWidth.toFloat() / localDensity * satisfactionCount / 100))
                        .height(Dp(leftParentHeight.toFloat() / localDensity))
                        .background(Color(0xFF8D9BE7).copy(0.20f), RoundedCornerShape(20.dp))
                )

                // A zero count shows as "?%" rather than "0%".
                Text(
                    text = "${satisfactionCount.takeIf { it != 0 } ?: "?"}%",
                    style = interBold.copy(color = appColor.textMain, fontSize = 14.sp),
                    modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp)
                )

            }

            Box(
                Modifier.onSizeChanged { size -> rightParentWidth = size.width; rightParentHeight = size.height }
                    .background(Color(0xFFFB9788).copy(0.1f), RoundedCornerShape(20.dp))
                    .constrainAs(rightSatisfaction) {
                        // This mirrors the left side, starting 20dp before the emoji's end.
                        start.linkTo(emoji.end, -(20.dp)); width = Dimension.fillToConstraints
                        end.linkTo(parent.end)
                        top.linkTo(emoji.top); bottom.linkTo(emoji.bottom); height = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.CenterEnd
            ) {

                // The fill is drawn only for positive counts. The label below still shows "?" for
                // zero.
                if (partnerSatisfactionCount > 0) Box(
                    Modifier.width(Dp(rightParentWidth.toFloat() / localDensity * partnerSatisfactionCount / 100))
                        .height(Dp(rightParentHeight.toFloat() / localDensity))
                        .background(Color(0xFFFB9788).copy(0.2f), RoundedCornerShape(20.dp))
                )


                Text(
                    text = "${partnerSatisfactionCount.takeIf { it != 0 } ?: "?"}%",
                    style = interBold.copy(color = appColor.textMain, fontSize = 14.sp),
                    modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp)
                )
            }
        }


    }
}
