/*
 * Places an element 20 dp down and 20 dp in from the parent's top-start corner; this block sets
 * only those two links.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

object CommonExploreItemTopStartConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
    }
}
