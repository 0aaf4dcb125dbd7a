/*
 * Pins its element flush to the parent's bottom-end corner with no margins, so it sits exactly in
 * that corner.
 */
package com.calrovik.discuss.ui

import androidx.constraintlayout.compose.ConstrainScope

object CommonConversationItemRedDotConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
