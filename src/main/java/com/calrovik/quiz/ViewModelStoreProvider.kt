/*
 * Lambda supplying the activity's view model store, read at each invocation.
 */
package com.calrovik.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun viewModelStoreProvider(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
