package com.miratec.prime.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.miratec.base.LottieFromAssert

/**
 * Arrow animation stretched over its whole container.
 */
internal val lambda1: @Composable () -> Unit = {
    LottieFromAssert(
        "prime_arrow.json",
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize()
    )
}
