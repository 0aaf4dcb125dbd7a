package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Fits a view within the me block, between its top and the top of the me score. */
internal class EvenViewMeScoreConstraints(
    private val meBlockRef: ConstrainedLayoutReference,
    private val meScoreRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * No width or height is set here, so the view keeps its own size and is centered in this area.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(meBlockRef.start)
        scope.end.linkTo(meBlockRef.end)
        scope.top.linkTo(meBlockRef.top)
        scope.bottom.linkTo(meScoreRef.top)
    }
}
