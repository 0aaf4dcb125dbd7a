/*
 * Places a chat body under the title, stretched across the space between the head icon and the
 * time.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class GeneralChatBodyConstraints(
    private val headIcon: ConstrainedLayoutReference, private val title: ConstrainedLayoutReference, private val time: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(headIcon.end, margin = 12.dp)
        top.linkTo(title.bottom, margin = 5.dp)
        end.linkTo(time.start, margin = 20.dp)
        // For example, a head icon ending at 60 dp and a time starting at 300 dp give a width of
        // 300 - 20 - (60 + 12) = 208 dp.
        width = Dimension.fillToConstraints
    }
}
