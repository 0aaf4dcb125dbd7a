/*
 * Supplies CreationExtras for a view model lookup, using the producer's result if it has one and
 * otherwise the activity's defaults.
 */
package com.calrovik.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class QuizIntroActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that returns null also falls back to the defaults.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
