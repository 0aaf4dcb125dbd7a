/*
 * Aligns the element's bottom with the card image's bottom and its end with the parent's end,
 * without margins; start and top are left unconstrained.
 */
package com.telvinor.explore.ui

class CommonExploreItemCardFillConstraints(
    private val cardImage: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.bottom.linkTo(cardImage.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
