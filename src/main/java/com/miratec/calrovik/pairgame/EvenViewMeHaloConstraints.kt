/*
 * Links all four edges of the element to meHaloRef with zero margins, which centres it on that
 * ref's box. It fills the box only if its size is set to fill constraints elsewhere.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EvenViewMeHaloConstraints(
    val meHaloRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(meHaloRef.top, 0.dp)
        scope.bottom.linkTo(meHaloRef.bottom, 0.dp)
        scope.start.linkTo(meHaloRef.start, 0.dp)
        scope.end.linkTo(meHaloRef.end, 0.dp)
    }
}
