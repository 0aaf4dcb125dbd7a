/*
 * Invoking this calls go on the fragment with the prime sign-up route and PrimeSourceBundle.
 */
package com.miratec.calrovik.today

import com.miratec.common.util.go

internal class OpenPrimeSignUp(private val fragment: TodayFragment) : () -> Unit {
    override fun invoke() {
        fragment.go("/prime/PrimeSignUpActivity", PrimeSourceBundle)
    }
}
