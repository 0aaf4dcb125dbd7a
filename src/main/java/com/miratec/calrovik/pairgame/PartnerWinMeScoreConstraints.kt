/*
 * Centers a composable horizontally on the me block and vertically in the gap between the block's
 * top and the me score's top.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PartnerWinMeScoreConstraints(
    private val meBlockRef: ConstrainedLayoutReference,
    private val meScoreRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(meBlockRef.start)
        end.linkTo(meBlockRef.end)
        top.linkTo(meBlockRef.top)
        // The top and bottom links pull equally with the default bias, so the element rests midway
        // between the block's top and the score's top.
        bottom.linkTo(meScoreRef.top)
    }
}
