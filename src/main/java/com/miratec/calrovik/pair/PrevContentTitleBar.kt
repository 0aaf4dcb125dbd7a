/*
 * Exposes the activity's GetFixTitleBar as a composable function value, the same call
 * PrevContentPrimeTitleBar makes.
 */
package com.miratec.calrovik.pair

import androidx.compose.runtime.Composable

internal class PrevContentTitleBar(private val activity:PairSuccessActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
         activity.GetFixTitleBar()
    }
}
