/*
 * Semantics block that stores the Measurer as the node's designInfoProvider; the file suppression
 * is needed because that property is internal to the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.signin.link

import androidx.constraintlayout.compose.designInfoProvider

private class SemanticsDesignInfoAction(
    private val measurer: androidx.constraintlayout.compose.Measurer,
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
