/*
 * Places a view's top edge 10 dp below the given satisfied-count reference. Only the top link is
 * set, and the horizontal edges are left untouched.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SatisfiedCountBottomConstraint(
    private val satisfiedCount: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(satisfiedCount.bottom, margin = 10.dp)
        }
    }
}
