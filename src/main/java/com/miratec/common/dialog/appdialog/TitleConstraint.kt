/*
 * Pins the title 15dp below the parent's top with 25dp margins on both sides and stretches it
 * between them, so on a 300dp parent it is 250dp wide.
 */
package com.miratec.common.dialog.appdialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TitleConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 25.0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 25.0.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, 15.0.dp)
        constrainScope.width = Dimension.fillToConstraints
    }
}
