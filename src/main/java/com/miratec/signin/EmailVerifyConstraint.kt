/*
 * Constrains the e-mail verification block to the parent's start, below the element referenced by
 * iconRef.
 */
package com.miratec.signin

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmailVerifyConstraint(private val iconRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            // A margin of -30 dp raises the block so that it overlaps that element's bottom.
            top.linkTo(iconRef.bottom, margin = (-30).dp)
        }
    }
}
