/*
 * Constraint block that puts a child 12dp below the given title reference and centers it
 * horizontally between the parent's edges.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTitle12(
    private val topTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topTitle.bottom, 12.dp)
            linkTo(parent.start, parent.end)
        }
    }
}
