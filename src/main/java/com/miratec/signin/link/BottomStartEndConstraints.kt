/*
 * Constraint block anchoring an element 10dp above the parent's bottom, centred between the
 * parent's edges with 20dp margins on each side.
 */
package com.miratec.signin.link

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object BottomStartEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 10.dp)
            linkTo(
                start = parent.start,
                end = parent.end,
                startMargin = 20.dp,
                endMargin = 20.dp,
            )
            // fillToConstraints makes the width equal to the gap between the two 20dp links, not
            // the content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
