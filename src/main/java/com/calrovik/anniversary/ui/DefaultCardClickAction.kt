/*
 * Wraps a click callback as a function object that forwards each call.
 */
package com.calrovik.anniversary.ui

private class DefaultCardClickAction(private val onClick : () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
