/*
 * Exposes the Measurer as the design-info provider in a node's semantics, so tools that read
 * semantics can query the solved layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.pair

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The suppression at the top of the file makes this library-internal property reachable.
        semantics.designInfoProvider = measurer
    }
}
