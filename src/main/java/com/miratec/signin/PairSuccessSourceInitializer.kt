/*
 * Sets the bundle's "source" entry to "SignUp", replacing any existing value.
 */
package com.miratec.signin

import android.os.Bundle

internal object PairSuccessSourceInitializer : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("source", "SignUp")
    }
}
