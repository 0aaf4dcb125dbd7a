/*
 * Builds a constraint block that centres an element horizontally in the parent and places its top
 * 15dp below the given dateGroup reference's bottom edge.
 */
package com.calrovik.anniversary.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ExclusiveDateConstraints(private val dateGroup: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.apply {
            linkTo(
                parent.start,
                parent.end,
            )
            top.linkTo(dateGroup.bottom, margin = 15.dp)
        }
    }
}
