/*
 * Places one composable 2dp below titleRef3 and to the right of item3 inside a ConstraintLayout.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NormalUI14Item3Constraints(
    private val titleRef3: ConstrainedLayoutReference,
    private val item3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(titleRef3.bottom, margin = 2.dp)
            // Bias 0 holds it at item3's end plus 10dp, and preferredWrapContent keeps its width
            // within the space that ends 20dp before the parent end.
            linkTo(start = item3.end, end = parent.end, startMargin = 10.dp, endMargin = 20.dp, bias = 0f)
            width = Dimension.preferredWrapContent
        }
    }
}
