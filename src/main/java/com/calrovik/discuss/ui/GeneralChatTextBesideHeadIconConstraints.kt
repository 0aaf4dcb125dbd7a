/*
 * Places text to the right of the head icon, with its top 5 dp below the icon's top and a 12 dp
 * gap after the icon's end.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GeneralChatTextBesideHeadIconConstraints(private val headIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(headIcon.top, margin = 5.dp)
        start.linkTo(headIcon.end, margin = 12.dp)
    }
}
