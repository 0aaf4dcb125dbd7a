/*
 * Closes the sign-up activity when invoked as a click handler.
 */
package com.miratec.prime.ui

class NftUiCloseClick(private val activity: PrimeSignUpActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
