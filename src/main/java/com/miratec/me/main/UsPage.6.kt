package com.miratec.me.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium

// Lays out a titled header line, two count badges and a round icon centered over them.
@Composable
fun SingleActivityContent(
    title: String,
    @DrawableRes iconId: Int,
    meCount: Int,
    partnerCount: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "- $title -",
            style = interMedium.copy(
                color = appColor.textMain.copy(0.5f)
            ),
            fontSize = 14.sp
        )
        // The icon box is declared after the row, so it draws on top of the badges; swapping them
        // would hide the icon behind the row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both badges take weight 1f, so each gets half the width and they meet at the
                // center, right under the icon.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(appColor.themeColor.copy(alpha = 0.1f), RoundedCornerShape(50)),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The count sits at the outer start edge so the centered icon does not cover
                    // it; the partner count mirrors this at the end.
                    Text(
                        text = meCount.toString(),
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, bottom = 8.dp),
                        style = interBold.copy(
                            color = appColor.textMain,
                            fontSize = 14.sp
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color(0xFFFB9788).copy(alpha = 0.1f), RoundedCornerShape(50)),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        text = partnerCount.toString(),
                        modifier = Modifier.padding(top = 8.dp, end = 10.dp, bottom = 8.dp),
                        style = interBold.copy(
                            color = appColor.textMain,
                            fontSize = 14.sp
                        )
                    )
                }
            }
            // Padding comes after background and border, so the 6dp gap lies inside the ring and
            // around the image.
            Box(
                modifier = Modifier
                    .background(appColor.white, CircleShape)
                    .border(1.dp, Color(0xFFD8D8D8), CircleShape)
                    .padding(6.dp),
                contentAlignment = Alignment.Center
            ) {
                // With a null description, accessibility services skip the icon.
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = null
                )
            }
        }
    }
}
