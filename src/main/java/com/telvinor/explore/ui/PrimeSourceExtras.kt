/*
 * Fills a launch bundle for the prime sign-up screen with the explore value under the "source"
 * key.
 */
package com.telvinor.explore.ui

import android.os.Bundle
import com.miratec.base.const_.PrimeSource

internal object PrimeSourceExtras : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        extras.putInt("source", PrimeSource.Explore.value)
    }
}
