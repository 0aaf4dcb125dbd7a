/*
 * Builds a constraint block that centres an element between the parent's sides, with no margins,
 * and puts its top 15dp below topGroup's bottom.
 */
package com.calrovik.anniversary.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ExclusiveTopGroupConstraints(private val topGroup: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topGroup.bottom, margin = 15.dp)
        }
    }
}
