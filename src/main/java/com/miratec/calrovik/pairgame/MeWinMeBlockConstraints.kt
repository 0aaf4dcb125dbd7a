package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places a view between the title and the me block, centered horizontally on the me block. */
internal class MeWinMeBlockConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val meBlockRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Top and bottom are pulled in opposite directions, centering the view; in a 100 dp gap a 40
     * dp view leaves 25 dp each side.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleRef.bottom, margin = 6.dp)
        scope.bottom.linkTo(meBlockRef.top, margin = 4.dp)
        scope.start.linkTo(meBlockRef.start)
        scope.end.linkTo(meBlockRef.end)
    }
}
