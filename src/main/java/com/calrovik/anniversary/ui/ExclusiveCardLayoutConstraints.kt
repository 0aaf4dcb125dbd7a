/*
 * Sets the constraint block for a full-width element at the top of the parent, inset 10dp on both
 * sides and 6dp from the top.
 */
package com.calrovik.anniversary.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ExclusiveCardLayoutConstraints : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.apply {
            start.linkTo(parent.start, margin = 10.dp)
            end.linkTo(parent.end, margin = 10.dp)
            width = Dimension.fillToConstraints
            // There is no bottom link, so the element's vertical place comes from the top margin
            // alone.
            top.linkTo(parent.top, margin = 6.dp)
        }
    }
}
