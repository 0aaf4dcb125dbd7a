/*
 * Links an element's top and bottom to the parent, centering it vertically, and its start to the
 * parent's start, all without margins.
 */
package com.telvinor.explore.ui

object CompleteAnswerHeadIconFullConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
