/*
 * Pins a composable to the parent's bottom edge and places it between the parent's start and a
 * vertical guide, weighted toward the guide.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class PartnerWinCenterGuideConstraints(
    private val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        bottom.linkTo(parent.bottom)
        // A bias of 0.7368421 is one minus MeWin's 0.2631579, so 190 dp of free space splits into
        // 140 dp before and 50 dp after.
        linkTo(start = parent.start, end = centerGuide, bias = 0.7368421f)
    }
}
