/*
 * Fits a text block between the card image and the head icon group, 10 dp after the image and 20
 * dp before the group.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

class CommonExploreItemTextConstraints(
    private val cardImage: androidx.constraintlayout.compose.ConstrainedLayoutReference,
    private val headIconGroup: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.start.linkTo(cardImage.end, margin = 10.dp)
        constrainAs.top.linkTo(cardImage.top, margin = 3.dp)
        constrainAs.end.linkTo(headIconGroup.start, margin = 20.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 13.dp)
        // Width becomes the gap between the start and end links instead of the content's own
        // width.
        constrainAs.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}
