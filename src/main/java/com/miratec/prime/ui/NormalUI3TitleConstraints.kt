/*
 * Places an element directly under titleRef, with no gap between them.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NormalUI3TitleConstraints(
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        with(scope) {
            // Bias 0 aligns it at 20dp from the parent start, and preferredWrapContent caps its
            // width at the parent width minus 40dp.
            linkTo(start = parent.start, end = parent.end, startMargin = 20.dp, endMargin = 20.dp, bias = 0f)
            top.linkTo(titleRef.bottom)
            width = Dimension.preferredWrapContent
        }
    }
}
