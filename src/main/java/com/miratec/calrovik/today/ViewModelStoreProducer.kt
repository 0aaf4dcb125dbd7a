/*
 * Returns the lazily held owner's view model store, so the owner is first resolved when a store is
 * requested.
 */
package com.miratec.calrovik.today

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
