package com.miratec.signin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** [ViewModelProvider.Factory] that will be used by default to instantiate new ViewModels. */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Read on each call, not captured when this provider is constructed.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
