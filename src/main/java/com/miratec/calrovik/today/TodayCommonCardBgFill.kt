/*
 * Builds a constraint block that makes an item cover the referenced item exactly, by linking all
 * four of its edges to that item.
 */
package com.miratec.calrovik.today

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Stretches over the full bounds of [bg]. */
internal val TodayCommonCardBgFill: (ConstrainedLayoutReference) -> ConstrainScope.() -> Unit =
    { bg ->{
        top.linkTo(bg.top)
        start.linkTo(bg.start)
        end.linkTo(bg.end)
        bottom.linkTo(bg.bottom)
        // fillToConstraints makes both dimensions span the linked edges instead of wrapping
        // content.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
