/*
 * A composable lambda object that, when invoked, only calls the activity's GetFixTitleBar.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

internal class GameResultPreviewTitleBar(
    private val activity: GameResultActivity,
) : @Composable () -> Unit{
    
    @Composable
    override operator fun invoke() {
      activity.GetFixTitleBar()
    }
}
