/*
 * Builds the light palette as an AppColor and publishes it through a static composition local,
 * with the appColor getter reading the current value during composition.
 */
package com.miratec.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Core Colors
val LightThemeColor = Color(0xFF8D9BE7)
val LightTextMain = Color(0xFF253756)
val LightNormalBackgroundColor = Color(0xFFF2F6FF);
val LightTransparent = Color(0x00000000);

/**
 * textMain80t and textMain50t reuse LightTextMain's RGB with alpha 0xCC (204/255, about 80%) and
 * 0x7F (127/255, about 50%).
 */
val lightAppColor = AppColor(
    themeColor = LightThemeColor,
    textMain = LightTextMain,
    normalBackgroundColor = LightNormalBackgroundColor,
    whiteBackgroundColor = Color(0xFFFFFFFF),
    white = Color.White,
    transparent = Color.Transparent,

    textMain80t = Color(0xCC253756),
    textMain50t = Color(0x7F253756),
    textSub = Color(0xFF4D5C78),
    textSec = Color(0xFF3D3D3D),

    divider = Color(0xFFDEE6F2),

    gamePartnerTheme = Color(0xFFF79498),
    gameMe = Color(0xFF788BF5),
    gamePartner = Color(0xFFFA7E6B),
    gameMeBg = Color(0xFFC8CFF9),
    gamePartnerBg = Color(0xFFF8C6BE),

    blackTransparent35 = Color(0x80000000),
    highlight = Color(0xFFFF527C),
    selectedTextColor = Color.White
)

/**
 * Static local: providing a new value recomposes the whole subtree rather than tracking reads,
 * with lightAppColor as the default when no provider exists.
 */
val LocalAppColor = staticCompositionLocalOf { lightAppColor }

val appColor: AppColor
    @Composable get() = LocalAppColor.current
