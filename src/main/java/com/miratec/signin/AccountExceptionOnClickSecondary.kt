/*
 * Sends an existing account to password recovery of the same kind, e-mail or phone, pushing the
 * current mode first.
 */
package com.miratec.signin

import com.miratec.signin.SigninComposeActivity.Mode

internal class AccountExceptionOnClickSecondary(private val activity: SigninComposeActivity) : Function0<Unit> {
    override fun invoke() {
        // Any other mode makes the click do nothing.
        when (activity.mode.value) {
            Mode.EMAIL_ACCOUNT_EXIST -> {
                activity.modeStack.push(activity.mode.value)
                activity.setMode(Mode.EMAIL_FIND_PASSWORD)
            }
            Mode.PHONE_ACCOUNT_EXIST -> {
                activity.modeStack.push(activity.mode.value)
                activity.setMode(Mode.PHONE_FIND_PASSWORD)
            }
            else -> {
            }
        }
    }
}
