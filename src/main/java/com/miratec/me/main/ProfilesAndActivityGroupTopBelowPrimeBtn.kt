/*
 * Constraint lambda that places the element's top edge directly below the prime button, with no
 * margin.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfilesAndActivityGroupTopBelowPrimeBtn(private val primeBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(primeBtn.bottom)
    }
}
