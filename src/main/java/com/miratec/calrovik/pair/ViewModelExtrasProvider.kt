package com.miratec.calrovik.pair

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras from the given producer, falling back to the
 * activity's default extras when there is no producer.
 */
class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> by {
    /**
     * Evaluated on every call; activity extras are read only when no producer was given.
     */
    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
