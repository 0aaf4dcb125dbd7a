/*
 * Returns the activity's own view model store, so view models obtained through it are tied to the
 * activity's lifetime.
 */
package com.calrovik.soulmate.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }


}
