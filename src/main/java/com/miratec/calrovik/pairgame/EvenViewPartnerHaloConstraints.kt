/*
 * Links each edge of the element to partnerHaloRef with zero margins, which centres it on that
 * ref's box. It fills the box only if its size is set to fill constraints.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EvenViewPartnerHaloConstraints(
    val partnerHaloRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(partnerHaloRef.top, 0.dp)
        scope.bottom.linkTo(partnerHaloRef.bottom, 0.dp)
        scope.start.linkTo(partnerHaloRef.start, 0.dp)
        scope.end.linkTo(partnerHaloRef.end, 0.dp)
    }
}
