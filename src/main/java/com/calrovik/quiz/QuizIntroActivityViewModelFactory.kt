/*
 * Supplier that returns the activity's default ViewModelProvider factory, read again on each call.
 */
package com.calrovik.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class QuizIntroActivityViewModelFactory(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }

}
