/*
 * Anchors an element to the parent's top-start corner; the object holds no state, so one instance
 * can serve every layout.
 */
package com.miratec.prime.ui

import androidx.constraintlayout.compose.ConstrainScope

object PrimePageDeclareViewConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
