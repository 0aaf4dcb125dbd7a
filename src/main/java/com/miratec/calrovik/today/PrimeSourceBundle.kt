/*
 * Bundle filler that stores TodayPrimeButton's value under the "source" key.
 */
package com.miratec.calrovik.today

import android.os.Bundle

import com.miratec.base.const_.PrimeSource

internal object PrimeSourceBundle : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putInt("source", PrimeSource.TodayPrimeButton.value)
    }
}
