/*
 * Composable wrapper that calls the activity's GetFixTitleBar so it can be passed wherever a
 * composable lambda is expected.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
class GuideTitleBar(private val activity: GamePlayActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.GetFixTitleBar()
    }

}
