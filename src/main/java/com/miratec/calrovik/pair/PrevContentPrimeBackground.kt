/*
 * Wraps PairSuccessActivity.BackgroundContent with the prime flag as a composable function value.
 */
package com.miratec.calrovik.pair

import androidx.compose.runtime.Composable

internal class PrevContentPrimeBackground(private val activity:PairSuccessActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.BackgroundContent(true)
    }
}
