/*
 * Draws the given activity's WaitPartnerPage with fixed arguments, passing both no-op objects as
 * its callbacks.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

class PrevWellDoneWaitContent(private val resultActivity: GameResultActivity) {
    @Composable
    operator fun invoke() {
        resultActivity.WaitPartnerPage(
            "Pr",
            true,
            "",""
            , PrevWellDoneFirstCallback, PrevWellDoneSecondCallback)
    }

}
