/*
 * Renders a composable preview in day and night mode on the same landscape-shaped device.
 */
package com.miratec.base

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * The device is 670 by 360 dp, wider than it is tall.
 */
@Preview(
    name = "day",
    device = "spec:shape=Normal,width=670,height=360,unit=dp,dpi=510"
)
@Preview(
    name = "night",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:shape=Normal,width=670,height=360,unit=dp,dpi=510"
)
annotation class PreviewDayNightLand
