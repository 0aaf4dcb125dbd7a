/*
 * Applies the same placement as IconEndTopConstraints: the element's end and top are pinned to the
 * icon's with -6dp and -8dp margins, so it overhangs that corner.
 */
package com.miratec.calrovik.today

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconEndTopConstraintsAlt(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.end.linkTo(iconRef.end, margin = (-6).dp)
        ref.top.linkTo(iconRef.top, margin = (-8).dp)
    }
}
