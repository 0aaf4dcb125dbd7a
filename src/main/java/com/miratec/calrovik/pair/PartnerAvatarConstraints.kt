/*
 * Anchors an element to the top-start corner of the referenced avatar, with its start edge 15dp in
 * from the avatar's start.
 */
package com.miratec.calrovik.pair

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PartnerAvatarConstraints(
    private val partnerAvatarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(partnerAvatarRef.start, margin = 15.dp)
        // The −8dp margin lowers the element's bottom 8dp past the avatar's top, so it overlaps
        // the avatar.
        constrainAs.bottom.linkTo(partnerAvatarRef.top, margin = (-8).dp)
    }
}
