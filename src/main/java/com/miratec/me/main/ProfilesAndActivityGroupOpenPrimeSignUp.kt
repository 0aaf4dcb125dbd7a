/*
 * Click action that opens the prime sign-up screen through ARouter, passing the Us prime source as
 * the integer extra named source.
 */
package com.miratec.me.main

import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.const_.PrimeSource

internal object ProfilesAndActivityGroupOpenPrimeSignUp : () -> Unit {
    override fun invoke() {
        ARouter.getInstance()
            .build("/prime/PrimeSignUpActivity")
            .withInt("source", PrimeSource.Us.value)
            .navigation()
    }
}
