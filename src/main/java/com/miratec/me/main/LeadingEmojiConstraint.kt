/*
 * Stretches a view from the parent's start edge to 5 dp before the given emoji's start, so the
 * view fills the space on the emoji's leading side.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LeadingEmojiConstraint(
    private val emoji: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(emoji.start, 5.dp)
            width = Dimension.fillToConstraints
        }
    }
}
