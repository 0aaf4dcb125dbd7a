/*
 * Callback with no effect, for parameters that require some lambda to be supplied.
 */
package com.miratec.signin.link

private object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
