/*
 * Constraint block that centres an element vertically in its parent and pins its start to the
 * parent's start.
 */
package com.calrovik.discuss.ui

import androidx.constraintlayout.compose.ConstrainScope

private object CompleteAnswerHeadIconGroupStartConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }
}
