/*
 * Places its element 20dp in from the parent's end, with its top 3dp below the content block's
 * top, matching the 3dp offset content takes from the card image.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CommonConversationItemTimeConstraints(val content: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 20.dp)
        constrainAs.top.linkTo(content.top, 3.dp)
    }
}
