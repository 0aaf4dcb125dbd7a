/*
 * Constrain block linking each of a view's edges to the same ribbon edge, with no margins.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Matches a view's bounds to the ribbon. */
internal class MeWinRibbonConstraints(
    private val ribbonRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Start and end links center the view horizontally on the ribbon.
        scope.start.linkTo(ribbonRef.start)
        scope.end.linkTo(ribbonRef.end)
        scope.top.linkTo(ribbonRef.top)
        scope.bottom.linkTo(ribbonRef.bottom)
    }
}
