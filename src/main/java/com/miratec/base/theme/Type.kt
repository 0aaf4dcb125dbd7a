/*
 * Sets up the Inter font family and four base text styles, one per weight, each carrying only
 * family and weight so callers copy them with their own color and size, as CustomTextField does
 * with interSemiBold.
 */
package com.miratec.base.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.miratec.base.R

/** Inter, its medium weight drawn from the regular face and semibold from the bold one. */
val inter = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_regular, FontWeight.Medium),
    Font(R.font.inter_bold, FontWeight.SemiBold),
    Font(R.font.inter_bold, FontWeight.Bold)
)

val interRegular = TextStyle(fontFamily = inter, fontWeight = FontWeight.Normal)
/**
 * Medium maps to the regular face in inter, so this text draws with the same glyphs as
 * interRegular.
 */
val interMedium = TextStyle(fontFamily = inter, fontWeight = FontWeight.Medium)
val interSemiBold = TextStyle(fontFamily = inter, fontWeight = FontWeight.SemiBold)
val interBold = TextStyle(fontFamily = inter, fontWeight = FontWeight.Bold)
