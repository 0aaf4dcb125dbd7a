/*
 * Pins an element to the parent's end with no margin and 2 dp above the parent's bottom; top and
 * start are left free.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp

object CompleteAnswerHeadIconBottomConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 2.dp)
    }
}
