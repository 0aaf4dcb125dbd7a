/*
 * Switches between the two login forms after emptying the password.
 */
package com.miratec.signin

import com.miratec.signin.SigninComposeActivity.Mode

internal class SigninModeOnChange(private val activity: SigninComposeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.password.value = ""
        // Only e-mail login turns into phone login; every other mode, phone login included, turns
        // into e-mail login.
        activity.setMode(if (activity.mode.value == Mode.EMAIL_LOGIN) Mode.PHONE_LOGIN else Mode.EMAIL_LOGIN, false)
    }
}
