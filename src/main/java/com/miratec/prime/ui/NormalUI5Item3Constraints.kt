/*
 * Pins an element 10dp below item3's top and centers it between item3's start and end at the
 * element's own measured width.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NormalUI5Item3Constraints(
    private val item3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(item3.top, margin = 10.dp)
            start.linkTo(item3.start)
            end.linkTo(item3.end)
        }
    }
}
