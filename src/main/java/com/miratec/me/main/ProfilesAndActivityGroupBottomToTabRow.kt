/*
 * Constraint lambda that pins the element's bottom edge to the bottom of the tab row reference it
 * holds.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfilesAndActivityGroupBottomToTabRow(private val tabRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(tabRow.bottom)
    }
}
