/*
 * Holds reusable composable lambdas for the link-account screen: one empty content block, plus two
 * contents for an AnimatedVisibilityScope, a bold white done label and a white-tinted right-arrow
 * icon.
 */
package com.miratec.signin.link

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.signin.R

internal object ComposableSingletonsLinkAccountActivityKt {
    /**
     * Draws nothing, for a composable slot that must be filled but shows no content.
     */
    val lambda1: @Composable (() -> Unit) = {
    }

    /**
     * The AnimatedVisibilityScope receiver means it can only be placed as AnimatedVisibility
     * content, and the label text comes from the done_btn string resource.
     */
    val lambda2: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            stringResource(R.string.done_btn),
            color = appColor.white,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Fixed 15dp box scaled with FillHeight, and the tint replaces the drawable's own colors with
     * white.
     */
    val lambda3: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_theme_right_arrow_15dp),
            modifier = Modifier.size(15.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(appColor.white),
            contentDescription = ""
        )
    }
}
