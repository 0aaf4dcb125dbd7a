/*
 * Bundles all of the UI's named colors into one immutable palette value, so an entire palette can
 * be supplied as a single object.
 */
package com.miratec.base.theme

import androidx.compose.ui.graphics.Color

/**
 * Being a data class, copy() can build a variant palette that changes only some fields and keeps
 * the rest.
 */
data class AppColor(
    val themeColor: Color,
    val textMain: Color,
    val textMain80t: Color,
    val textMain50t: Color,
    val textSub: Color,
    val textSec: Color,
    val normalBackgroundColor: Color,
    val whiteBackgroundColor: Color,
    val white: Color,
    val transparent: Color,
    val divider: Color,
    val gamePartnerTheme: Color,
    val gameMe: Color,
    val gamePartner: Color,
    val gameMeBg: Color,
    val gamePartnerBg: Color,
    val blackTransparent35: Color,
    val highlight: Color,
    val selectedTextColor: Color
)
