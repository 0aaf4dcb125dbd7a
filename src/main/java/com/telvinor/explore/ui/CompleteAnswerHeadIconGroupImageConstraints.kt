/*
 * Centers an element vertically in the parent and starts it 6 dp before the end of image1, so it
 * overlaps that image's trailing edge.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

class CompleteAnswerHeadIconGroupImageConstraints(
    private val image1: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(image1.end, margin = (-6).dp)
    }
}
