/*
 * Puts an element 10dp to the right of item1 and centers it vertically on item1, because its top
 * and bottom both link to item1's edges.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NormalUI9Item1Constraints(
    private val item1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(item1.end, margin = 10.dp)
            top.linkTo(item1.top)
            bottom.linkTo(item1.bottom)
        }
    }
}
