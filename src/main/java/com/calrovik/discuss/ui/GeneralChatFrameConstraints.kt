/*
 * Pins an element to the parent's start and centres it vertically between the parent's top and
 * bottom.
 */
package com.calrovik.discuss.ui

import androidx.constraintlayout.compose.ConstrainScope

private object GeneralChatFrameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }
}
