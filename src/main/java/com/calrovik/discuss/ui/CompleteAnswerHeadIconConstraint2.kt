/*
 * Links both top and bottom to the parent, which centers the element vertically, and pins its
 * start flush to the parent's start.
 */
package com.calrovik.discuss.ui

import androidx.constraintlayout.compose.ConstrainScope

object CompleteAnswerHeadIconConstraint2 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
