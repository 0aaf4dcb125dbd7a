/*
 * Centers a composable horizontally on the me block and places its top 7.5 dp below the block's
 * top, inside the block's upper part.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinMeBlockTopConstraints(
    private val meBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // Linking both horizontal edges centers the element across the block's width.
        start.linkTo(meBlockRef.start)
        end.linkTo(meBlockRef.end)
        top.linkTo(meBlockRef.top, margin = 7.5.dp)
    }
}
