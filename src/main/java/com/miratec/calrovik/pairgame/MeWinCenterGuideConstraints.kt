package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Places a view at the parent bottom, between the parent start and the center guide. */
internal class MeWinCenterGuideConstraints(
    private val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        // 0.7368421 is 1 - 0.2631579, the bias in EvenViewCenterGuideEndConstraints, measured from
        // the parent start.
        scope.linkTo(scope.parent.start, centerGuide, bias = 0.7368421f)
    }
}
