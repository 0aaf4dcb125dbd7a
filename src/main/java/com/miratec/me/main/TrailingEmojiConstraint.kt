/*
 * Stretches a view from 5 dp after the given emoji's end to the parent's end edge, so with
 * fillToConstraints it fills the space on the emoji's trailing side.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrailingEmojiConstraint(
    private val emoji: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(emoji.end, 5.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
