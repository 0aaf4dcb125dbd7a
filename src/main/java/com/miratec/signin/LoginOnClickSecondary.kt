/*
 * Opens e-mail password recovery from login, emptying the password and pushing the current mode
 * first.
 */
package com.miratec.signin

class LoginOnClickSecondary(
    private val activity: SigninComposeActivity
) : () -> Unit {
    override fun invoke() {
        activity.password.value = ""
        activity.modeStack.push(activity.mode.value)
        activity.setMode(SigninComposeActivity.Mode.EMAIL_FIND_PASSWORD, false)
    }
}
