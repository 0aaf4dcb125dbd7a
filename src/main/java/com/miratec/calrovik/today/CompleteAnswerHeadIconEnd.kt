package com.miratec.calrovik.today

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Item in [CompleteAnswerHeadIcon] parked at the parent's end, 2dp above its bottom.
 */
internal val CompleteAnswerHeadIconEnd: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom, margin = 2.dp)
}
