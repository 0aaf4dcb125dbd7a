/*
 * Constraint block that pins an element to the parent's start edge and links its top and bottom to
 * the parent's, centring it vertically.
 */
package com.telvinor.explore.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object HeadIconGroupConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) = with(receiver = constrainAs) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }
}
