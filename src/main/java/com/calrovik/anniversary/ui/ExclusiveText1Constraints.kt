/*
 * Builds a constraint block that places an element 15dp below the bottom of the reference passed
 * as text1.
 */
package com.calrovik.anniversary.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ExclusiveText1Constraints(private val text1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.apply {
            // With no width set, both side links with 10dp margins centre the element within the
            // inset parent.
            start.linkTo(parent.start, margin = 10.dp)
            end.linkTo(parent.end, margin = 10.dp)
            top.linkTo(text1.bottom, margin = 15.dp)
        }
    }
}
