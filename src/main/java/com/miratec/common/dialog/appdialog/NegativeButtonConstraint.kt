/*
 * Places the negative button 20dp under the body text, starting 16dp after the positive button and
 * ending 20dp before the parent's end, with its width filling that gap; together with
 * PositiveButtonConstraint, the two buttons share one row.
 */
package com.miratec.common.dialog.appdialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NegativeButtonConstraint(
    private val content: ConstrainedLayoutReference,
    private val positiveBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(content.bottom, 20.dp)


        constrainScope.start.linkTo(positiveBtn.end, 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 20.dp)

        constrainScope.width = Dimension.fillToConstraints
    }
}
