/*
 * Wraps a click callback as a function object, forwarding each invocation unchanged.
 */
package com.miratec.me.main

internal class HeadHasNoPartnerGroupOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
