/*
 * Constraint lambda that links the element's top to the prime button's bottom, the same link that
 * ProfilesAndActivityGroupTopBelowPrimeBtn makes.
 */
package com.miratec.me.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfilesAndActivityGroupTopBelowPrimeBtnSecond(private val primeBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(primeBtn.bottom)
    }
}
