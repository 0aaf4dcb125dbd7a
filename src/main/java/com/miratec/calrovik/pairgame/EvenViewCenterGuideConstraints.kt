/*
 * Pins the element to the parent's bottom and places it horizontally between the parent start and
 * centerGuide.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class EvenViewCenterGuideConstraints(
    val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        // The bias puts about 74% of the free width before the element; with 100dp to spare that
        // is about 73.7dp on the start side and 26.3dp on the end side.
        scope.bottom.linkTo(scope.parent.bottom, 0.dp)
        scope.linkTo(
            start = scope.parent.start,
            end = centerGuide,
            startMargin = 0.dp,
            endMargin = 0.dp,
            bias = 0.7368421f,
        )
    }
}
