/*
 * A composable wrapper whose only work is calling GetFixTitleBar on the activity.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

class PrevWellDoneTitleBar(private val resultActivity: GameResultActivity) {
    @Composable
    operator fun invoke() {
        resultActivity.GetFixTitleBar()
    }
}
