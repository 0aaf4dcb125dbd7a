package com.calrovik.discuss.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        //由于在方法参数中我们将其写为Function1<T, Unit> 这是Kotlin中创建函数类型的方式 Unit代表没有返回值
        function.invoke(t)
    }

    /**
     * 重写这两个方法是为了Equals比较两个FunctionObserve同时都是同一个FunctionAdapter
     * 都能获得同一个FunctionDelegate
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter)
                && (functionDelegate == (other as FunctionAdapter).functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
