/*
 * Constraint block that pins an element to the parent's top-end corner, 24dp down and 20dp in.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, margin = 24.dp)
        end.linkTo(parent.end, margin = 20.dp)
    }
}
