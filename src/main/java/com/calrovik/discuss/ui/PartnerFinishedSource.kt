/*
 * Writes the PartnerFinished source value into a given Bundle under key "source".
 */
package com.calrovik.discuss.ui

import android.os.Bundle

import com.miratec.base.const_.PrimeSource

object PartnerFinishedSource: (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("source", PrimeSource.PartnerFinished.value)
    }
}
