/*
 * Anchors a composable near the top-end corner of a halo element, with its top 10 dp below the
 * halo's top and its end 4.5 dp in from the halo's end.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinHaloCornerConstraints(
    private val haloRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(haloRef.top, margin = 10.dp)
        end.linkTo(haloRef.end, margin = 4.5.dp)
    }
}
