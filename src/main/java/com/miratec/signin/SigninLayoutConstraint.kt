/*
 * Sets the sign-in layout's bottom edge from position, and leaves its other edges unset.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SigninLayoutConstraint(private val signinModeRef: ConstrainedLayoutReference, private val position: MutableState<Boolean>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // When position is true, the layout sits 5 dp above the element referenced by
            // signinModeRef.
            if (position.value) {
                bottom.linkTo(signinModeRef.top, margin = 5.dp)
            } else { // at the bottom of parent
                // When position is false, the layout sits 25 dp above the parent's bottom.
                bottom.linkTo(parent.bottom, margin = 25.dp)
            }
        }
    }
}
