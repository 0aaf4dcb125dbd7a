/*
 * Callback that does nothing, for places that need a lambda but no action.
 */
package com.miratec.signin.link

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
