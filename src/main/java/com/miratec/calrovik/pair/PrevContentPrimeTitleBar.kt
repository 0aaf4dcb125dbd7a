/*
 * Exposes the activity's GetFixTitleBar as a composable function value; PrevContentTitleBar makes
 * the same call.
 */
package com.miratec.calrovik.pair

import androidx.compose.runtime.Composable

internal class PrevContentPrimeTitleBar(private val activity:PairSuccessActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.GetFixTitleBar()
    }
}
