package com.miratec.base.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** True inside a preview, where pages show sample data instead of the user's. */
val LocalPreview = staticCompositionLocalOf { false }

@Composable
fun AppTheme(isPreview: Boolean = false, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPreview provides isPreview, LocalAppColor provides lightAppColor) {
        MaterialTheme(shapes = getShapes(), content = content)
    }
}

@Composable
fun getAppColor(): AppColor = appColor
