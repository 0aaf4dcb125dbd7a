/*
 * Places the account-exception block at the parent's start, just under the element referenced by
 * iconRef.
 */
package com.miratec.signin

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AccountExceptionConstraint(
    private val iconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            // The negative margin pulls the block 30 dp up, so it overlaps that element's bottom
            // edge.
            top.linkTo(iconRef.bottom, margin = (-30).dp)
        }
    }
}
