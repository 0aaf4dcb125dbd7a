/*
 * Defers to the wrapped owner producer, calling it anew on each invocation rather than caching its
 * result.
 */
package com.miratec.calrovik.today

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
