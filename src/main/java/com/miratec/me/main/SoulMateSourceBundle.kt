/*
 * Bundle filler that puts the SoulMateTest prime source's integer value under the source key.
 */
package com.miratec.me.main

import com.miratec.base.const_.PrimeSource

object SoulMateSourceBundle : Function1<android.os.Bundle, Unit> {
    override fun invoke(it: android.os.Bundle) {
        it.putInt("source", PrimeSource.SoulMateTest.value)
    }
}
