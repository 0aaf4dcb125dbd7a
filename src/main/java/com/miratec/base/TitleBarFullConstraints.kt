/*
 * Links every edge of the constrained element to the matching parent edge, constraining it on both
 * axes within the parent.
 */
package com.miratec.base

import androidx.constraintlayout.compose.ConstrainScope

//topBar的fullConstrains
private object TitleBarFullConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
