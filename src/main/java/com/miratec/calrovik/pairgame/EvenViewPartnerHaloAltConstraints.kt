/*
 * Links every edge to partnerHaloRef with zero margins, the same links as
 * EvenViewPartnerHaloConstraints. This centres the element on that ref's box; it fills the box
 * only with a fill-constraints size.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EvenViewPartnerHaloAltConstraints(
    val partnerHaloRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(partnerHaloRef.top, 0.dp)
        scope.bottom.linkTo(partnerHaloRef.bottom, 0.dp)
        scope.start.linkTo(partnerHaloRef.start, 0.dp)
        scope.end.linkTo(partnerHaloRef.end, 0.dp)
    }
}
