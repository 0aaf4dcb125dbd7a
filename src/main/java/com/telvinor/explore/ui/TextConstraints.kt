/*
 * Constraint block that fits an element between the parent's start and the big icon's start, and
 * vertically between the title's bottom and the parent's bottom.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextConstraints(
    private val title: ConstrainedLayoutReference,
    private val bigIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) = with(constrainAs) {
        start.linkTo(parent.start, margin = 10.dp)
        top.linkTo(title.bottom, margin = 8.dp)
        bottom.linkTo(parent.bottom, margin = 15.dp)
        end.linkTo(bigIcon.start, margin = 11.dp)

        // Width stretches across the span left by the 10dp and 11dp margins; height wraps its
        // content but is not allowed to exceed the vertical span.
        width = Dimension.fillToConstraints
        height = Dimension.preferredWrapContent
    }
}
