/*
 * Puts an element at the parent's top-start corner by linking its top and start to the parent
 * without margins.
 */
package com.telvinor.explore.ui

object CompleteAnswerHeadIconCenterConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
