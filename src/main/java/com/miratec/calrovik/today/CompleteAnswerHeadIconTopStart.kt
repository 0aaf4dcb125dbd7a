package com.miratec.calrovik.today

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Item in [CompleteAnswerHeadIcon] pinned to the parent's top-start.
 */
internal val CompleteAnswerHeadIconTopStart: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
