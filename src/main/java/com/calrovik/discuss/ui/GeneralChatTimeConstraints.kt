/*
 * Aligns the time with the parent's end edge and puts its top 3 dp below the title's top.
 */
package com.calrovik.discuss.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GeneralChatTimeConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(title.top, margin = 3.dp)
        end.linkTo(parent.end)
    }
}
