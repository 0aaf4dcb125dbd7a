/*
 * Composable that shows a string in the interMedium style, recoloured to appColor.textMain at
 * 13sp, inside fixed padding.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium

@Composable
internal fun MeasuredText(
    text: String,
) {
    val style: TextStyle = interMedium.copy(
        color = appColor.textMain,
        fontSize = 13.sp,
    )
    // The padding adds 20dp to the width and 12dp to the height around the measured text.
    val modifier: Modifier = Modifier.padding(
        horizontal = 10.dp,
        vertical = 6.dp
    )
    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}
