/*
 * Lays the content block between the card image on its start side and the time label on its end
 * side, stretching its width across that gap while its height wraps the content.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CommonConversationItemContentConstraints(
    val cardImage: ConstrainedLayoutReference,
    val time: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(cardImage.end, 10.dp)
        constrainAs.top.linkTo(cardImage.top, 3.dp)
        constrainAs.end.linkTo(time.start, 20.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 13.dp)
        // The width runs from the card image's end plus 10dp to the time's start minus 20dp; time
        // links to content only vertically, so there is no horizontal cycle.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.preferredWrapContent
    }
}
