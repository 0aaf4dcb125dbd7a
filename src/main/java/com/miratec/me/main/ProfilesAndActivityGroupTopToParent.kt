/*
 * Constraint lambda that aligns the element's top with its parent's top, without a margin.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfilesAndActivityGroupTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
    }
}
