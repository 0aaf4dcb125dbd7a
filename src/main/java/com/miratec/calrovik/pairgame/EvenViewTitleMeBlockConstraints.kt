/*
 * Places the element between the title and the me block, aligned to the block's start and end.
 * Given a 40dp gap between the title bottom and the block top, 30dp is left after the 6dp and 4dp
 * margins.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EvenViewTitleMeBlockConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val meBlockRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleRef.bottom, 6.dp)
        scope.bottom.linkTo(meBlockRef.top, 4.dp)
        scope.start.linkTo(meBlockRef.start, 0.dp)
        scope.end.linkTo(meBlockRef.end, 0.dp)
    }
}
