/*
 * Centres an element horizontally between the parent's edges with a 20dp inset on each side, and
 * places its top 40dp below the referenced element's bottom.
 */
package com.miratec.calrovik.pair

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MeAvatarConstraints(
    private val meAvatarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With both sides linked and the margins equal, an element narrower than the remaining
        // space sits midway between the insets.
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = constrainAs.parent.end,
            startMargin = 20.dp,
            endMargin = 20.dp,
        )
        constrainAs.top.linkTo(meAvatarRef.bottom, margin = 40.dp)
    }
}
