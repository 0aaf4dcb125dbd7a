/*
 * Supplies ViewModel creation extras for an activity: the caller's producer result when one is
 * given, otherwise the activity's default extras.
 */
package com.miratec.calrovik.pairgame

import androidx.lifecycle.viewmodel.CreationExtras

class GameResultActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: androidx.activity.ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
