/*
 * Centers a composable vertically on the partner avatar by linking both top and bottom to the
 * avatar's edges.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinPartnerAvatarConstraints(
    private val partnerAvatarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(partnerAvatarRef.top)
        bottom.linkTo(partnerAvatarRef.bottom)
        // The start is tied to the avatar's start with a negative 20 dp margin.
        start.linkTo(partnerAvatarRef.start, margin = (-20).dp)
    }
}
