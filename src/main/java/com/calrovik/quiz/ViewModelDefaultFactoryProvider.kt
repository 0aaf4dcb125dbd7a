/*
 * Returns a lambda that reads the activity's default view model factory anew on each call.
 */
package com.calrovik.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun viewModelDefaultFactoryProvider(activity: ComponentActivity): () -> ViewModelProvider.Factory =
    { activity.defaultViewModelProviderFactory }
