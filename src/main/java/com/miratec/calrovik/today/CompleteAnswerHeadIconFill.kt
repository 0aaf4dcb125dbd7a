package com.miratec.calrovik.today

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Item in [CompleteAnswerHeadIcon] linked to the parent's top, bottom and start.
 */
internal val CompleteAnswerHeadIconFill: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
}
