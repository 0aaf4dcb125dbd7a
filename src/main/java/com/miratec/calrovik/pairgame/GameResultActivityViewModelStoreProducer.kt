/*
 * Hands back the activity's own ViewModelStore on each call, so ViewModels live in that activity's
 * scope.
 */
package com.miratec.calrovik.pairgame

import androidx.lifecycle.ViewModelStore

class GameResultActivityViewModelStoreProducer(private val activity: androidx.activity.ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
