/*
 * Pins the card image 20dp below the parent's top and 20dp in from its start edge, as a reusable
 * constrainAs block.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CommonConversationItemCardImageConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}
