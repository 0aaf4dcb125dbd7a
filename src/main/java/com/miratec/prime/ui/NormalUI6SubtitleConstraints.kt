/*
 * Places an element 20dp in from the parent start and 28dp below subtitleRef's bottom, with no end
 * constraint, so it keeps its content width.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NormalUI6SubtitleConstraints(
    private val subtitleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 20.dp)
            top.linkTo(subtitleRef.bottom, margin = 28.dp)
        }
    }
}
