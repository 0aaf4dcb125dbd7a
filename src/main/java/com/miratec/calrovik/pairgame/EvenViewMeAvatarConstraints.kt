package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places a view 6 dp above the top of the me avatar, starting at its end. */
internal class EvenViewMeAvatarConstraints(
    private val meAvatarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The negative margin lifts the view's top 6 dp above the avatar's top instead of pushing
        // it down.
        scope.top.linkTo(meAvatarRef.top, margin = (-6).dp)
        // Only the start is linked, so the view extends past the avatar's end edge.
        scope.start.linkTo(meAvatarRef.end)
    }
}
