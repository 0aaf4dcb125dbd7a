/*
 * Wraps a no-argument click callback as a function object and invokes it unchanged.
 */
package com.miratec.signin

class AnswerItemClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
