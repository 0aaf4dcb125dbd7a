/*
 * Wraps an optional keyboard controller as a callable that hides the soft keyboard.
 */
package com.miratec.signin

import androidx.compose.ui.platform.SoftwareKeyboardController

// To hide soft keyboard
private class GetForegroundHideKeyboard(private val keyboardController: SoftwareKeyboardController?) : Function0<Unit> {
    override fun invoke() {
        // A null controller makes this a no-op.
        keyboardController?.hide()
    }
}
