/*
 * Callback object that forwards each PayResultState it receives to the sign-up activity's
 * processPayResult.
 */
package com.miratec.prime.ui

class PayResultHandler(private val receiver: PrimeSignUpActivity) : (PayResultState) -> Unit {
    override fun invoke(state: PayResultState) {
        receiver.processPayResult(state)
    }

}
