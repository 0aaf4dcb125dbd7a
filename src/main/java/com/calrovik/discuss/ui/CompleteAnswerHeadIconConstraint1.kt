/*
 * Pins its element flush to the parent's top-start corner with no margins on either edge.
 */
package com.calrovik.discuss.ui

import androidx.constraintlayout.compose.ConstrainScope

object CompleteAnswerHeadIconConstraint1 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
