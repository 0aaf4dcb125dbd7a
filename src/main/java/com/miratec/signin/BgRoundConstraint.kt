/*
 * Places the rounded background 16 dp in from the parent's start, directly under the element
 * referenced by backRef.
 */
package com.miratec.signin

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BgRoundConstraint(private val backRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 16.dp)
            // There is no margin here, so the background's top touches that element's bottom edge.
            top.linkTo(backRef.bottom)
        }
    }
}
