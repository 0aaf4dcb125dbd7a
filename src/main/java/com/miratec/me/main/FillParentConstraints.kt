/*
 * Constraint block that pins a child to all four parent edges and stretches both dimensions to
 * fill the space between them.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(parent.top, parent.bottom)
            linkTo(parent.start, parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
