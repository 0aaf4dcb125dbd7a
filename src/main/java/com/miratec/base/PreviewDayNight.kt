/*
 * Lets one annotation render a composable preview twice, once in day mode and once in night mode.
 */
package com.miratec.base

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "day")
@Preview(
    name = "night",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
annotation class PreviewDayNight
