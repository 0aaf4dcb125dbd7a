/*
 * Stretches an element vertically from 10dp below item1's top to 10dp above item3's bottom, with
 * its horizontal edges matching item1's.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NormalUI4ItemConstraints(
    private val item1: ConstrainedLayoutReference,
    private val item3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(item1.top, margin = 10.dp)
            bottom.linkTo(item3.bottom, margin = 10.dp)
            start.linkTo(item1.start)
            end.linkTo(item1.end)
            // fillToConstraints makes the height equal the span between the anchors: an item1 top
            // at 0 and an item3 bottom at 300 give 280dp.
            height = Dimension.fillToConstraints
        }
    }
}
