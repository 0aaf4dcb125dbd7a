/*
 * Constraint block that aligns an element's top 3dp below the given reference's top and its start
 * 10dp in from the parent's start.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) = with(constrainAs) {
        top.linkTo(title.top, margin = 3.dp)
        start.linkTo(parent.start, margin = 10.dp)
    }
}
