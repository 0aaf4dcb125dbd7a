/*
 * Centers a composable horizontally on the me block and raises its bottom 20 dp above the block's
 * bottom, placing it inside the block's lower part.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinMeBlockBottomConstraints(
    private val meBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // Linking both start and end to the block's edges centers the element on the block's width
        // instead of aligning it to one side.
        start.linkTo(meBlockRef.start)
        end.linkTo(meBlockRef.end)
        bottom.linkTo(meBlockRef.bottom, margin = 20.dp)
    }
}
