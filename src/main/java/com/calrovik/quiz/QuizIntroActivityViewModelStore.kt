/*
 * Supplies the activity's ViewModelStore, so view models are scoped to that activity.
 */
package com.calrovik.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class QuizIntroActivityViewModelStore(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = thisViewModels.viewModelStore
}
