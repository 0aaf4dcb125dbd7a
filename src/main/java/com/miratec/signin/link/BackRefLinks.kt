/*
 * Constraint block that pins an element 16dp in from the parent's start and directly below the
 * given back reference.
 */
package com.miratec.signin.link

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BackRefLinks(
    private val backRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(backRef.bottom)
        }
    }
}
