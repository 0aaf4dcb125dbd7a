/*
 * Centers a composable horizontally on the partner block and places its bottom 12 dp above the
 * block's own bottom, so the element overlaps the block.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MeWinPartnerBlockFillConstraints(
    private val partnerBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(partnerBlockRef.start)
        end.linkTo(partnerBlockRef.end)
        // MeWinPartnerBlockConstraints links to the block's top instead, placing its element above
        // the block.
        bottom.linkTo(partnerBlockRef.bottom, margin = 12.dp)
    }
}
