package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Centers a view horizontally on the me block, 20 dp above its bottom. */
internal class EvenViewMeBlockConstraints(
    private val meBlockRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both start and end centers the view on the block, since the bias is left at 0.5.
        scope.start.linkTo(meBlockRef.start)
        scope.end.linkTo(meBlockRef.end)
        // No top is linked, so the view's height comes from its content and the bottom margin.
        scope.bottom.linkTo(meBlockRef.bottom, margin = 20.dp)
    }
}
