/*
 * Hands view-model creation the activity's default factory, read from the activity on each call
 * rather than kept.
 */
package com.miratec.me.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ProfileActivityFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
