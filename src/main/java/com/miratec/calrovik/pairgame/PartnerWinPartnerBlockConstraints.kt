/*
 * Centers a composable horizontally on the partner block and vertically in the band from 6 dp
 * below the title's bottom to 4 dp above the partner block's top.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PartnerWinPartnerBlockConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val partnerBlockRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(titleRef.bottom, margin = 6.dp)
        // This links to the block's top edge, so the element stays above the block and the 4 dp
        // margin keeps it clear of the block.
        bottom.linkTo(partnerBlockRef.top, margin = 4.dp)
        start.linkTo(partnerBlockRef.start)
        end.linkTo(partnerBlockRef.end)
    }
}
