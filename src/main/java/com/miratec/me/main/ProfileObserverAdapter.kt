/*
 * Wraps a plain function as a LiveData observer that passes each changed value to it.
 */
package com.miratec.me.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ProfileObserverAdapter(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash both go by the wrapped function, so two adapters around one function count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
