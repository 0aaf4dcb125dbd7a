/*
 * Pins a composable to the parent's bottom edge and places it horizontally between a vertical
 * guide and the parent's end, weighted toward the guide.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class MeWinCenterGuideEndConstraints(
    private val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        bottom.linkTo(parent.bottom)
        // A bias of 0.2631579 gives about 26% of the free space to the guide side, so 190 dp of
        // free space splits into 50 dp before and 140 dp after.
        linkTo(start = centerGuide, end = parent.end, bias = 0.2631579f)
    }
}
