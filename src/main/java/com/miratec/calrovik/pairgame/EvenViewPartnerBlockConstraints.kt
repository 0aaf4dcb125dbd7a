package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Centers a view horizontally on the partner block, 20 dp above its bottom. */
internal class EvenViewPartnerBlockConstraints(
    private val partnerBlockRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both start and end centers the view on the partner block at the default bias.
        scope.start.linkTo(partnerBlockRef.start)
        scope.end.linkTo(partnerBlockRef.end)
        // The top stays free, so the view grows upward from 20 dp above the block bottom.
        scope.bottom.linkTo(partnerBlockRef.bottom, margin = 20.dp)
    }
}
