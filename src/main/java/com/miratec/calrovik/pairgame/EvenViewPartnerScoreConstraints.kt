package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Fits a view within the partner block, between its top and the top of the partner score. */
internal class EvenViewPartnerScoreConstraints(
    private val partnerBlockRef: ConstrainedLayoutReference,
    private val partnerScoreRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * All four sides are linked, but no dimension is set, so the view is centered, not stretched.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(partnerBlockRef.start)
        scope.end.linkTo(partnerBlockRef.end)
        scope.top.linkTo(partnerBlockRef.top)
        scope.bottom.linkTo(partnerScoreRef.top)
    }
}
