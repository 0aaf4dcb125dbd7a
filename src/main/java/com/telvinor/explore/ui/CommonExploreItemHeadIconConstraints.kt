/*
 * Places an element 10 dp below the head icon group, with its start 10 dp in from the parent's
 * start and its end flush with the parent's end.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

class CommonExploreItemHeadIconConstraints(
    private val headIconGroup: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(headIconGroup.bottom, margin = 10.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 10.dp)
    }
}
