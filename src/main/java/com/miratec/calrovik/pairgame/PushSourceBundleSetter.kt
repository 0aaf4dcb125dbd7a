/*
 * Writes the fixed "source" key and page value into each Bundle it receives.
 */
package com.miratec.calrovik.pairgame

import android.os.Bundle

object PushSourceBundleSetter : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putString("source", "GameResultPage")
    }

}
