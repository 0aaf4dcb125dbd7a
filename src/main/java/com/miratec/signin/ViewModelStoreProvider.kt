package com.miratec.signin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModelStore] of the activity that will be used by default for ViewModels.
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    /**
     * Read per call, so the activity must already be attached to its application.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
