package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places a view 6 dp above the top of the partner avatar, ending at its start. */
internal class EvenViewPartnerAvatarConstraints(
    private val partnerAvatarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The negative margin raises the view's top 6 dp above the partner avatar's top.
        scope.top.linkTo(partnerAvatarRef.top, margin = (-6).dp)
        // Only the end is linked, so the view sits before the avatar's start edge.
        scope.end.linkTo(partnerAvatarRef.start)
    }
}
