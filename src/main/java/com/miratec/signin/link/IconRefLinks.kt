/*
 * Constraint block aligning an element flush to the parent's start and, vertically, to the bottom
 * of the icon reference.
 */
package com.miratec.signin.link

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class IconRefLinks(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)

            // The negative margin shifts the element up, so its top sits 30dp above the icon's
            // bottom edge.
            top.linkTo(iconRef.bottom, margin = (-30).dp)
        }
    }
}
