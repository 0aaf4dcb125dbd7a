package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Places a view at the parent bottom, between the center guide and the parent end. */
internal class EvenViewCenterGuideEndConstraints(
    private val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        // Bias 0.2631579 is 5/19 of the free space on the guide side; with 190 dp free, 50 dp go
        // before the view.
        scope.linkTo(centerGuide, scope.parent.end, bias = 0.2631579f)
    }
}
