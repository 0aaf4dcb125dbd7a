package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Fits a view within the partner block, between its top and the top of the partner score. */
internal class MeWinPartnerScoreConstraints(
    private val partnerBlockRef: ConstrainedLayoutReference,
    private val partnerScoreRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * No dimension is set here, so the view keeps its own size, centered between the partner block
     * and score tops.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(partnerBlockRef.start)
        scope.end.linkTo(partnerBlockRef.end)
        scope.top.linkTo(partnerBlockRef.top)
        scope.bottom.linkTo(partnerScoreRef.top)
    }
}
