/*
 * Back-press handler that hides the soft keyboard first, then forwards the press to the activity's
 * dispatcher.
 */
package com.miratec.signin.link

import androidx.compose.ui.platform.SoftwareKeyboardController

private class BackPressAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val activity: LinkAccountActivity,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
