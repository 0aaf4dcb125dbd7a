/*
 * Pins an element over the card image's bottom-end corner; the negative margins push its end 6dp
 * past the image's end and its bottom 4dp below the image's bottom, so it overhangs.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CommonConversationItemHeadConstraints(val cardImage: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(cardImage.end, (-6).dp)
        constrainAs.bottom.linkTo(cardImage.bottom, (-4).dp)
    }
}
