/*
 * No-op constraint block for children that need a reference but no constraints.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope

object EmptyConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {

    }
}
