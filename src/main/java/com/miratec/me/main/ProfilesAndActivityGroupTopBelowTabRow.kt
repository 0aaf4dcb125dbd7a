/*
 * Constraint lambda that hangs the element below the tab row; the gap depends on the prime flag,
 * for example 0dp when isPrime is true and 20dp otherwise.
 */
package com.miratec.me.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfilesAndActivityGroupTopBelowTabRow(
    private val tabRow: ConstrainedLayoutReference,
    private val isPrime: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            tabRow.bottom,
            margin = if (isPrime) 0.dp else 20.dp
        )
    }
}
