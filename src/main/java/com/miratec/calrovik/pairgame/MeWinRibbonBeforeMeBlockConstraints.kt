/*
 * Mirrors MeWinRibbonAfterMeBlockConstraints: the top is 9 dp below the ribbon's top, and the end
 * edge meets the me block's start, so the element sits before the block.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinRibbonBeforeMeBlockConstraints(
    private val ribbonRef: ConstrainedLayoutReference,
    private val meBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(ribbonRef.top, margin = 9.dp)
        // With only the end linked horizontally, the element grows away from the block toward the
        // start side.
        end.linkTo(meBlockRef.start)
    }
}
