/*
 * Anchors its element near the parent's top-start corner, 15dp down and 17.5dp in, a fractional dp
 * offset kept as given.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CommonConversationItemConstraint5 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 15.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 17.5.dp)
    }
}
