/*
 * Wraps PrimeSignUpActivity.finish as a no-argument callback that closes that activity when
 * invoked.
 */
package com.miratec.prime.ui

private class NormalUI2FinishAction(private val activity: PrimeSignUpActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
