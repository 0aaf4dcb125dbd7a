/*
 * Constraint block that places an element 5dp after the end of the given reference and 16dp below
 * the parent's top, with no bottom or end link.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SmallIconConstraints(
    private val smallIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) = with(constrainAs) {
        start.linkTo(smallIcon.end, margin = 5.dp)
        top.linkTo(parent.top, margin = 16.dp)
    }
}
