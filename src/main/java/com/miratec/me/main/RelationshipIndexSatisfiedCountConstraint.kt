/*
 * Positions an element beside the satisfied count, with its top 2dp below the count's top and its
 * start 1dp past the count's end.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RelationshipIndexSatisfiedCountConstraint(private val satisfiedCount: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(satisfiedCount.top, margin = 2.dp)
        constrainScope.start.linkTo(satisfiedCount.end, margin = 1.dp)
    }
}
