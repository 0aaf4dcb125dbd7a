package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NftUiDescConstraint(
    private val icon: ConstrainedLayoutReference,
    private val firstIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both the top and the bottom to the icon centres the text vertically on it.
        scope.top.linkTo(icon.top)
        scope.bottom.linkTo(icon.bottom)
        // Bias 0 keeps short text at the start. Long text is capped at the span and wraps.
        scope.linkTo(firstIcon.end, scope.parent.end, startMargin = 10.dp, endMargin = 20.dp, bias = 0f)
        scope.width = Dimension.preferredWrapContent
    }
}
