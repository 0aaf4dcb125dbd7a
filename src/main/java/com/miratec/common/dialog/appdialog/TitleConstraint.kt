package com.miratec.common.dialog.appdialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * The title fills the width between 25dp side margins and sits 15dp below the parent top.
 */
internal object TitleConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope): Unit {
        val parentStart =
            constrainScope.parent.start
        constrainScope.start.linkTo(parentStart, 25.0.dp)
        val parentEnd = constrainScope.parent.end
        constrainScope.end.linkTo(parentEnd, 25.0.dp)
        val parentTop = constrainScope.parent.top
        constrainScope.top.linkTo(parentTop, 15.0.dp)
        constrainScope.width = Dimension.fillToConstraints
        return Unit
    }
}
