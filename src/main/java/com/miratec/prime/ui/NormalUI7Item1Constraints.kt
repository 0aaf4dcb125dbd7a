/*
 * Places an element 20dp from the parent start and 61dp below item1's bottom, with its end left
 * free so it keeps its wrapped width.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NormalUI7Item1Constraints(
    private val item1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 20.dp)
            top.linkTo(item1.bottom, margin = 61.dp)
        }
    }
}
