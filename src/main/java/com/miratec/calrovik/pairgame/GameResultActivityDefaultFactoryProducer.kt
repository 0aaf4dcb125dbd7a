/*
 * Returns the activity's default ViewModel factory on each call, so ViewModels are built by that
 * activity's factory.
 */
package com.miratec.calrovik.pairgame

import androidx.lifecycle.ViewModelProvider

class GameResultActivityDefaultFactoryProducer(private val activity: androidx.activity.ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
