package com.miratec.calrovik.today

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Anchored at the parent's top and stretched full-width to the parent edges; height is intrinsic.
 */
internal val TodayCommonCardFillThird: ConstrainScope.() -> Unit = {
    val pDivider = parent
    top.linkTo(pDivider.top)
    start.linkTo(pDivider.start)
    end.linkTo(pDivider.end)
    width = Dimension.fillToConstraints
}
