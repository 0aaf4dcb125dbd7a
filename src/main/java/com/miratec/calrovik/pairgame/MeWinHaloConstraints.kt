/*
 * Constrain block pinning each of a view's four edges to the halo's matching edge, without
 * margins.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Matches a view's bounds to the halo. */
internal class MeWinHaloConstraints(
    private val haloRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Opposite links on each axis center the view between the halo's edges.
        scope.top.linkTo(haloRef.top)
        scope.bottom.linkTo(haloRef.bottom)
        scope.start.linkTo(haloRef.start)
        scope.end.linkTo(haloRef.end)
    }
}
