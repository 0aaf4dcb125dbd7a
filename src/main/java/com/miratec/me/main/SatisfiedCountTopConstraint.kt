/*
 * Places a view 15 dp below the satisfied-count reference and links both horizontal edges to the
 * parent with 20 dp margins, which centers the view between those margins.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SatisfiedCountTopConstraint(
    private val satisfiedCount: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(satisfiedCount.bottom, margin = 15.dp)
            start.linkTo(parent.start, margin = 20.dp)
            end.linkTo(parent.end, margin = 20.dp)
        }
    }
}
