/*
 * Places its element flush against the parent's end edge, with its bottom lifted 2dp above the
 * parent's bottom.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CompleteAnswerHeadIconConstraint3 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 2.dp)
    }
}
