/*
 * Centres an image vertically in its parent and places it after image1, as a ConstraintLayout
 * constraint block.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CompleteAnswerHeadIconGroupImageConstraints(private val image1: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // The -6 dp margin asks for this image to start 6 dp before image1's end, so it overlaps
        // image1.
        start.linkTo(image1.end, margin = (-6).dp)
    }
}
