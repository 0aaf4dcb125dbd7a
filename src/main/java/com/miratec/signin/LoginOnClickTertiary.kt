/*
 * Clears the typed password, pushes the current mode onto modeStack, then switches to phone
 * password recovery.
 */
package com.miratec.signin

class LoginOnClickTertiary(
    private val activity: SigninComposeActivity
) : () -> Unit {
    override fun invoke() {
        activity.password.value = ""
        activity.modeStack.push(activity.mode.value)
        activity.setMode(SigninComposeActivity.Mode.PHONE_FIND_PASSWORD, false)
    }
}
