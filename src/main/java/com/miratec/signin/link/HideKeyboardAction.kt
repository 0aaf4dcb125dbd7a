/*
 * Action that hides the soft keyboard, doing nothing when no keyboard controller was supplied.
 */
package com.miratec.signin.link

import androidx.compose.ui.platform.SoftwareKeyboardController

private class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
    }
}
