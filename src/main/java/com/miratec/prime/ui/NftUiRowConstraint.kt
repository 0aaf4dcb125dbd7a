/*
 * Pins the title row 20dp inside both parent sides, 8dp below the top.
 */
package com.miratec.prime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object NftUiRowConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin=20.dp)
        scope.end.linkTo(scope.parent.end, margin=20.dp)
        scope.top.linkTo(scope.parent.top, margin=8.dp)
        // Preferred wrap-content keeps the width within those margins when the content is wider.
        scope.width = Dimension.preferredWrapContent
    }
}
