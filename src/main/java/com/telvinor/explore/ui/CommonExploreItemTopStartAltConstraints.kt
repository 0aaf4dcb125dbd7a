/*
 * Pins an element 20 dp below the parent's top and 20 dp in from its start, leaving the bottom and
 * end unconstrained.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

object CommonExploreItemTopStartAltConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
    }
}
