package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

/**
 * Preview content that renders only the activity's fixed title bar.
 */
internal class GameResultActivityPrevContentEqualLambda2(
    private val `this$0`: GameResultActivity,
) : @Composable () -> Unit{
    
    @Composable
    override operator fun invoke() {
      `this$0`.GetFixTitleBar()
    }
}
