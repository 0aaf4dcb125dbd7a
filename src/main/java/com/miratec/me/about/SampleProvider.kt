package com.miratec.me.about

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * The version name shown by the About preview.
 */
class SampleProvider : PreviewParameterProvider<String> {
    override val values = sequenceOf("1.0.0")
}
