/*
 * Draws a back arrow in the main text color that calls onClick when tapped, applied on top of the
 * caller's modifier.
 */
package com.miratec.calrovik.pair

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miratec.base.theme.appColor

@Composable
fun BackButton(modifier: Modifier, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padding counts as tap area; the null content
    // description gives screen readers no label.
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = null,
        modifier = modifier.clickable(onClick = onClick).padding(16.dp),
        tint = appColor.textMain
    )
}
