/*
 * Places a composable 9 dp below the ribbon's top, with its start edge on the me block's end, so
 * it sits after the block in the layout direction.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinRibbonAfterMeBlockConstraints(
    private val ribbonRef: ConstrainedLayoutReference,
    private val meBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(ribbonRef.top, margin = 9.dp)
        // Start and end follow the layout direction, so in right-to-left layouts the element sits
        // to the block's left.
        start.linkTo(meBlockRef.end)
    }
}
