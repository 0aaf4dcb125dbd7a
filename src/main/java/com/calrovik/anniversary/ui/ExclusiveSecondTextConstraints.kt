/*
 * Builds a constraint block that centres an element horizontally and places it 15dp below text2's
 * bottom.
 */
package com.calrovik.anniversary.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ExclusiveSecondTextConstraints(private val text2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.apply {
            linkTo(
                parent.start,
                parent.end,
            )
            top.linkTo(text2.bottom, margin = 15.dp)
            // With both top and bottom linked, the element is held between text2 and a 20dp gap
            // above the parent's bottom.
            bottom.linkTo(parent.bottom, margin = 20.dp)
        }
    }
}
