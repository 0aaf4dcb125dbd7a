/*
 * Places a badge near the top-end corner of the referenced avatar, 11dp in from the avatar's end
 * edge.
 */
package com.miratec.calrovik.pair

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MeAvatarBadgeConstraints(
    private val meAvatarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(meAvatarRef.end, margin = 11.dp)
        // The −10dp margin puts the badge's bottom 10dp below the avatar's top, so the two
        // overlap.
        constrainAs.bottom.linkTo(meAvatarRef.top, margin = -10.dp)
    }
}
