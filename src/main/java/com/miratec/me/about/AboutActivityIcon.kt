/*
 * Shows the back-left-arrow drawable as a plain image, with an empty content description.
 */
package com.miratec.me.about

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.miratec.me.R

@Composable
fun AboutActivityIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_back_left_arrow),
        contentDescription = ""
    )
}
