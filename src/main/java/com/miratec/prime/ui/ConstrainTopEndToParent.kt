/*
 * Singleton constraint block that pins a composable's top and end edges to its parent's.
 */
package com.miratec.prime.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
    }
}
