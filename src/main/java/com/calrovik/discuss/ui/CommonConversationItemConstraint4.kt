/*
 * Anchors its element near the parent's top-start corner, 18dp down from the top and 17dp in from
 * the start edge.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CommonConversationItemConstraint4 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 18.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 17.dp)
    }
}
