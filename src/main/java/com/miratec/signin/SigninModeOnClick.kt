/*
 * A click handler whose invoke is empty, so a click changes nothing.
 */
package com.miratec.signin

internal object SigninModeOnClick : Function0<Unit> {
    override fun invoke() {
    }
}
