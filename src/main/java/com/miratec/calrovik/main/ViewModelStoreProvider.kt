/*
 * Returns the activity's ViewModelStore each time it is invoked, so ViewModels are kept for that
 * activity.
 */
package com.miratec.calrovik.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
