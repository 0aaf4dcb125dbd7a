package com.miratec.common.dialog.appdialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The content sits 16dp under the title when there is one. Otherwise it sits 20dp below the parent
 * top, so it never hangs off an unplaced title.
 */
internal class ContentConstraint(private val tvTitle: String, private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope): Unit {
        val parentStart = constrainScope.parent.start
        constrainScope.start.linkTo(parentStart, 20.dp)
        val parentEnd = constrainScope.parent.end
        constrainScope.end.linkTo(parentEnd, 20.dp)
        if (tvTitle.isNotEmpty()){
            constrainScope.top.linkTo(title.bottom, 16.dp)
        }else{
            val parentTop = constrainScope.parent.top
            constrainScope.top.linkTo(parentTop, 20.dp)
        }
        // Width fills the space between the two 20dp side margins.
        constrainScope.width = Dimension.fillToConstraints
    }
}
