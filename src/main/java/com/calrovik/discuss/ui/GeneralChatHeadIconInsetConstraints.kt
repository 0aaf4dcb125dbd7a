/*
 * Places a small element inside the head icon's top-end corner, inset 2 dp from the icon's top and
 * 2 dp from its end.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GeneralChatHeadIconInsetConstraints(private val headIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(headIcon.top, margin = 2.dp)
        end.linkTo(headIcon.end, margin = 2.dp)
    }
}
