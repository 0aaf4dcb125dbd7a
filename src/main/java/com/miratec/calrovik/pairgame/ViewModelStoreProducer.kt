/*
 * Function object that returns the activity's ViewModelStore, fetched from the activity on every
 * call.
 */
package com.miratec.calrovik.pairgame

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
