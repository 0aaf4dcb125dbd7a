/*
 * Draws three stacked texts on a full-width white card with 20dp rounded corners and 20dp inner
 * padding. When isShadow is false, the card keeps the same shape with zero shadow elevation.
 */
package com.calrovik.soulmate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular

/**
 * The result texts on a white card: desc1 as the title, desc2 as the lead, desc3 as the body.
 */
@Composable
fun SoulMateDescView(modifier: Modifier, isShadow: Boolean, desc1: String, desc2: String, desc3: String) {
    // One shape feeds both the shadow and the background, so the shadow follows the rounded
    // corners.
    val shape = RoundedCornerShape(20.dp)
    // Order matters: the caller's modifier applies first, and padding comes after shadow and
    // background, so the 20dp inset lies inside the white card.
    Column(
        modifier
            .fillMaxWidth()
            .shadow(if (isShadow) 8.dp else 0.dp, shape)
            .background(appColor.white, shape)
            .padding(20.dp)
    ) {
        Text(text = desc1, style = interBold.copy(color = appColor.textMain, fontSize = 20.sp))
        // The lower two texts each get 10dp top padding to sit apart from the text above; all
        // three use textMain at 20, 15 and 14sp.
        Text(text = desc2, modifier = Modifier.padding(top = 10.dp), style = interMedium.copy(color = appColor.textMain, fontSize = 15.sp))
        Text(text = desc3, modifier = Modifier.padding(top = 10.dp), style = interRegular.copy(color = appColor.textMain, fontSize = 14.sp))
    }
}
