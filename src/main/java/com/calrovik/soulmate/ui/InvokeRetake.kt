/*
 * Wraps a retake callback as a function object that forwards calls.
 */
package com.calrovik.soulmate.ui

class InvokeRetake(val onClickRetake: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickRetake()
    }

}
