/*
 * Places the positive button 20dp under the body text and 20dp from the parent's start, stretching
 * it to whatever width its end link leaves.
 */
package com.miratec.common.dialog.appdialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PositiveButtonConstraint(
    private val content: ConstrainedLayoutReference,
    private val showNegativeButton: Boolean,
    private val negativeBtn: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(content.bottom, 20.0.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.0.dp)

        // With a negative button, the end stops 16dp before it; when the button is alone on a
        // 300dp parent, it spans 300 - 40 = 260dp.
        if (showNegativeButton) {
            constrainScope.end.linkTo(negativeBtn.start, 16.dp)
        } else {
            constrainScope.end.linkTo(constrainScope.parent.end, 20.0.dp)
        }

        constrainScope.width = Dimension.fillToConstraints
    }
}
