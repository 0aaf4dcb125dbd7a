/*
 * Places the back arrow in the parent's top-start corner, 6 dp in from the start edge.
 */
package com.miratec.signin

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ArrowBackConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 6.dp)
            top.linkTo(parent.top)
        }
    }
}
