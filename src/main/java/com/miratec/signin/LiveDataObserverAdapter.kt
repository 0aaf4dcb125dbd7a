package com.miratec.signin

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters that wrap the same function compare equal, so a new adapter matches an observer
     * that is already registered.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        return other is Observer<*> && other is FunctionAdapter && thisFunction == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
