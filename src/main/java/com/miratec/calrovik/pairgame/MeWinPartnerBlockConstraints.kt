/*
 * Centers a composable horizontally on the partner block and stacks it above the block, with a 12
 * dp gap between its bottom and the block's top.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinPartnerBlockConstraints(
    private val partnerBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(partnerBlockRef.start)
        end.linkTo(partnerBlockRef.end)
        // Links to the block's top edge, so the element sits outside the block rather than
        // overlapping it.
        bottom.linkTo(partnerBlockRef.top, margin = 12.dp)
    }
}
