/*
 * Hides the soft keyboard, if a controller is given, and then hands the press to the activity's
 * back dispatcher as a system back would.
 */
package com.miratec.signin

import androidx.compose.ui.platform.SoftwareKeyboardController

// Back press
internal class ArrowBackClick(private val keyboardController: SoftwareKeyboardController?, private val activity: SigninComposeActivity) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
