/*
 * Wraps the edit callback as a function object that forwards each call.
 */
package com.calrovik.anniversary.ui

private class ExclusiveEditClickAction(private val clickEditButton : () -> Unit) : () -> Unit {
    override fun invoke() {
        clickEditButton()
    }
}
