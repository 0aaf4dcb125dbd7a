package com.miratec.calrovik.today

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Positions a slot below [bg] by linking its top to bg.bottom, its sides to bg's sides and its bottom
 * to the parent (no size override).
 */
internal val TodayCommonCardBelowBg: (ConstrainedLayoutReference) -> ConstrainScope.() -> Unit =
    { bg ->{
        top.linkTo(bg.bottom)
        start.linkTo(bg.start)
        end.linkTo(bg.end)
        // With its top at bg.bottom and bottom at parent.bottom, this slot centers in the gap
        // between them.
        bottom.linkTo(parent.bottom)
    }
}
