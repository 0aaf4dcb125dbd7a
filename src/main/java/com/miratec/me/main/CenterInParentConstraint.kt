/*
 * Centers a ConstraintLayout child on its parent both horizontally and vertically when applied to
 * its scope.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterInParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerTo(parent)
        }
    }
}
