package com.miratec.calrovik.today

import androidx.constraintlayout.compose.ConstrainScope

/**
 * First icon in [CompleteAnswerHeadIconGroup], vertically centered at the parent's start.
 */
internal val CompleteAnswerHeadIconGroupFill: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
}
