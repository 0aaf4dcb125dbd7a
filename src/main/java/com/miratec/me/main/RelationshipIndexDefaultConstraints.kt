/*
 * Default constraints that inset the element 20dp from its parent's top, start and end edges; no
 * bottom link is set.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object RelationshipIndexDefaultConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top, margin = 20.dp)
        it.start.linkTo(it.parent.start, margin = 20.dp)
        it.end.linkTo(it.parent.end, margin = 20.dp)
    }
}
