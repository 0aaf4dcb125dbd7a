/*
 * Same rule as TopEndConstraints: flush with the parent's top and 23dp from the parent's end.
 */
package com.miratec.calrovik.today

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraintsAlt : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.end.linkTo(ref.parent.end, margin = 23.dp)
    }
}
