/*
 * Constraint block that mirrors the end-guideline variant: it pins an element's start edge to a
 * vertical guideline and centres it on a horizontal anchor.
 */
package com.miratec.calrovik.pair

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class StartGuidelineConstraints(
    private val guideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val imgCenterLine: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The −7.5dp margin lets the start edge reach 7.5dp past the guideline, the same overlap
        // the end variant uses.
        constrainAs.start.linkTo(guideline, margin = (-7.5).dp)
        constrainAs.linkTo(imgCenterLine, imgCenterLine)
    }
}
