package com.miratec.calrovik.today

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Icon in [CompleteAnswerHeadIconGroup] vertically centered in the parent and starting at the end of
 * [image1], overlapping it by 6dp.
 */
internal val CompleteAnswerHeadIconGroupLeftIcon: (image1: ConstrainedLayoutReference) -> ConstrainScope.() -> Unit =
    { image1 ->{
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // The negative margin pulls this icon 6dp back over image1's end, so the two icons
        // overlap.
        start.linkTo(image1.end, margin = (-6).dp)
    }
}
