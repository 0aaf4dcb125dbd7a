/*
 * Wraps a plain function as a LiveData Observer that passes each changed value straight to it.
 */
package com.calrovik.quiz

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class QuizIntroActivityObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can compare equal, not only this
        // class.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    /**
     * The hash comes from the wrapped function, so it stays consistent with equals for hash-based
     * lookups.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
