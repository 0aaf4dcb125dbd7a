/*
 * Constraint block that places an element 6dp from the parent's start and flush with the parent's
 * top.
 */
package com.miratec.signin.link

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object StartAndTopLinks : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 6.dp)
            top.linkTo(parent.top)
        }
    }
}
