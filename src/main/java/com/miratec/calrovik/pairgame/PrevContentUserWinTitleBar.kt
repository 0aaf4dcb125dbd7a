/*
 * A composable wrapper that draws the given activity's fixed title bar when invoked.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

class PrevContentUserWinTitleBar(private val resultActivity: GameResultActivity) {
    @Composable
    operator fun invoke() {
        resultActivity.GetFixTitleBar()
    }
}
