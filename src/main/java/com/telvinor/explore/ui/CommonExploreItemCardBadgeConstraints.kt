/*
 * Pins a badge so it overhangs the card image's bottom-end corner: negative margins place it 6 dp
 * past the image's end and 4 dp below its bottom.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

class CommonExploreItemCardBadgeConstraints(
    private val cardImage: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.end.linkTo(cardImage.end, margin = (-6).dp)
        constrainAs.bottom.linkTo(cardImage.bottom, margin = (-4).dp)
    }
}
