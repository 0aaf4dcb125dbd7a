/*
 * Shows a fixed-length code as a row of equal-width boxes. The caller owns the text and passes it
 * in as value, so this function only draws it. It reports back through onValueChange when the text
 * must be trimmed, and through conditions when the code is complete.
 */
package com.miratec.calrovik.pair

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interSemiBold

/**
 * One box per character, maxLength boxes spaceSize apart; the box of the next character is
 * outlined. Longer input is cut to maxLength, and conditions runs once every box is filled.
 */
@Composable
fun CustomTextField(
    modifier: Modifier,
    value: String,
    maxLength: Int,
    spaceSize: Dp,
    conditions: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // Keyed on value, so this reruns on each change. A 7-character value with maxLength 6 sends
    // back its first 6 characters. Once the caller passes those 6 in, the effect reruns and calls
    // conditions.
    LaunchedEffect(value) {
        if (value.length > maxLength) onValueChange(value.take(maxLength))
        else if (value.length == maxLength) conditions()
    }
    // Each box has weight 1f, so the boxes split the width that is left after the maxLength - 1
    // gaps of spaceSize.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(spaceSize)) {
        // With value "12" and maxLength 4, boxes 0 and 1 show 1 and 2, box 2 gets the theme-color
        // border, and box 3 is empty. A full value outlines no box, since no index equals
        // maxLength.
        repeat(maxLength) { index ->
            Box(
                Modifier
                    .weight(1f)
                    .height(50.dp)
                    .background(appColor.normalBackgroundColor, RoundedCornerShape(8.dp))
                    .border(1.dp, if (index == value.length) appColor.themeColor else appColor.transparent, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // getOrNull gives null past the end of value, so unfilled boxes show an empty
                // string.
                Text(
                    text = value.getOrNull(index)?.toString() ?: "",
                    style = interSemiBold.copy(color = appColor.textMain, fontSize = 22.sp)
                )
            }
        }
    }
}
