package com.calrovik.anniversary.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * This holds no state, so one shared instance serves every use. Linking all four edges gives
 * fillToConstraints a span, making the element exactly the parent's size.
 */
private object DefaultCardRootConstraints : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.apply {
            linkTo(parent.start, parent.top, parent.end, parent.bottom) // Fill the parent box
            width = Dimension.fillToConstraints // Fill all available space
            height = Dimension.fillToConstraints // Fill all available space
        }
    }
}
