/*
 * Renders full-device previews on a Pixel 4 with system UI and background, one at 1.5x font scale
 * and one in Hebrew.
 */
package com.miratec.base

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    group = "Full device size",
    name = "Large Font",
    device = Devices.PIXEL_4,
    fontScale = 1.5f,
    showSystemUi =  true,
    showBackground = true
)
/**
 * The Hebrew locale lays the preview out right to left.
 */
@Preview(
    group = "Full device size",
    name = "RTL",
    device = Devices.PIXEL_4,
    locale = "he",
    showSystemUi =  true,
    showBackground = true
)
annotation class PreviewFullScreen
