/*
 * Constrains the body text 20dp in from each side of the parent and stretches it to fill that
 * span, so on a 300dp parent it is 260dp wide.
 */
package com.miratec.common.dialog.appdialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraint(private val tvTitle: String, private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 20.dp)
        // Mirrors the title Text's own condition, so the text only anchors below a title that is
        // actually composed.
        if (tvTitle.isNotEmpty()){
            constrainScope.top.linkTo(title.bottom, 16.dp)
        }else{
            constrainScope.top.linkTo(constrainScope.parent.top, 20.dp)
        }
        constrainScope.width = Dimension.fillToConstraints
    }
}
