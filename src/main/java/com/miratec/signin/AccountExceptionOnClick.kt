/*
 * Handles the primary button of the account-exception screen by choosing the next sign-in mode
 * from the current one.
 */
package com.miratec.signin

import com.miratec.signin.SigninComposeActivity.Mode

internal class AccountExceptionOnClick(private val activity: SigninComposeActivity) : Function0<Unit> {
    override fun invoke() {
        when (activity.mode.value) {
            Mode.EMAIL_ACCOUNT_EXIST -> {
                // Going to login clears the saved mode stack rather than pushing onto it, as the
                // not-found branch does.
                activity.modeStack.clear()
                activity.setMode(Mode.EMAIL_LOGIN)
            }
            Mode.PHONE_ACCOUNT_EXIST -> {
                activity.modeStack.clear()
                activity.setMode(Mode.PHONE_LOGIN)
            }
            // Both not-found modes lead to e-mail registration, even from phone, with the password
            // emptied and the current mode pushed.
            Mode.EMAIL_ACCOUNT_NOT_FOUND, Mode.PHONE_ACCOUNT_NOT_FOUND -> {
                activity.password.value = ""
                activity.modeStack.push(activity.mode.value)
                activity.setMode(Mode.EMAIL_REGISTER)
            }
            else -> {
            }
        }
    }
}
