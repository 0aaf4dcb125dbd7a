/*
 * Anchors the element to the parent's start and centers it vertically by linking both top and
 * bottom to the parent.
 */
package com.miratec.base

import androidx.constraintlayout.compose.ConstrainScope

//topBar的startConstrains
private object TitleBarStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
