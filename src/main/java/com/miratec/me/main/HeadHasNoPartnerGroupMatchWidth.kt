/*
 * Constraint lambda that stretches the constrained element so its width matches its parent's
 * width.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HeadHasNoPartnerGroupMatchWidth : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.width = Dimension.matchParent
    }
}
