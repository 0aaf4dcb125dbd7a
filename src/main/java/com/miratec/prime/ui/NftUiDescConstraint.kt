package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NftUiDesc4Constraint(
    private val item4: ConstrainedLayoutReference,
    private val item1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both the top and the bottom to item4 centres the text vertically on that icon.
        scope.top.linkTo(item4.top)
        scope.bottom.linkTo(item4.bottom)
        // Bias 0 keeps short text at the start. Long text is capped at the span and wraps.
        scope.linkTo(item1.end, scope.parent.end, startMargin = 10.dp, endMargin = 20.dp, bias = 0f)
        scope.width = Dimension.preferredWrapContent
    }
}
