/*
 * Places the element in the vertical gap under the title and above the partner block, and aligns
 * its start and end with that block. For example, a 50dp gap leaves 40dp once the 6dp and 4dp
 * margins are taken.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EvenViewTitlePartnerBlockConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val partnerBlockRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleRef.bottom, 6.dp)
        scope.bottom.linkTo(partnerBlockRef.top, 4.dp)
        scope.start.linkTo(partnerBlockRef.start, 0.dp)
        scope.end.linkTo(partnerBlockRef.end, 0.dp)
    }
}
