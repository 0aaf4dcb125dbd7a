/*
 * Returns the activity's own view-model store, so view models live as long as that activity.
 */
package com.miratec.me.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProfileActivityStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
