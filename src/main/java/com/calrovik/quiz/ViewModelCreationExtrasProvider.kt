/*
 * Supplies the extras used to create a view model. It uses the producer's result when a producer
 * exists and returns non-null; otherwise it falls back to the activity's default creation extras.
 */
package com.calrovik.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
