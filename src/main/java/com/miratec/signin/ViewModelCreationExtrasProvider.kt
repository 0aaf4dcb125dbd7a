package com.miratec.signin

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the producer's extras if present, otherwise the activity's default creation extras. */
class ViewModelCreationExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras>)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The defaults are used only when no producer was given. A producer's result is never merged
     * with them.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
