package com.miratec.me.main

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium

// A small highlighted tip with centred text and a canvas mark at its top centre.
@Composable
fun InvitePartnerTip(
    text: String,
    modifier: Modifier = Modifier
) {
    // Padding is applied before background, so the highlight is inset 20dp on each side of the
    // given width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(30.dp)
            .padding(horizontal = 20.dp)
            .background(appColor.highlight, RoundedCornerShape(11.dp))
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = interMedium.copy(
                color = appColor.white,
                fontSize = 12.sp
            )
        )
        // Path offsets are raw pixels, not dp. The base spans 22px along the canvas bottom with
        // its apex 1px from the top. At density 2 the canvas is 44px wide, so the base runs from
        // x=11 to x=33.
        Canvas(
            modifier = Modifier
                .size(22.dp)
                .padding(top = 0.dp)
                .align(Alignment.TopCenter),
            onDraw = {
                val p = Path()
                p.moveTo(size.width / 2 - 11f, size.height)
                p.lineTo(size.width / 2 + 11f, size.height)
                p.lineTo(size.width / 2, 1f)
                drawPath(p, Color.White)
            }
        )
    }
}
