/*
 * Pins the constrained element's bottom to the parent's bottom with no margin.
 */
package com.miratec.signin

import androidx.constraintlayout.compose.ConstrainScope

internal object SigninModeConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
        }
    }
}
