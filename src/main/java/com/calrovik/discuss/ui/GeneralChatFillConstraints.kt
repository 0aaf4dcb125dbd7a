/*
 * Constraint block pinning an element to its parent's start and centring it vertically between the
 * parent's top and bottom.
 */
package com.calrovik.discuss.ui

import androidx.constraintlayout.compose.ConstrainScope

object GeneralChatFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }
}
