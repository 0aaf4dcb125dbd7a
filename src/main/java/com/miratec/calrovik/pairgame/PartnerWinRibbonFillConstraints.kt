/*
 * Links all four edges of a composable to the matching edges of the ribbon, which centers it on
 * the ribbon in both directions.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PartnerWinRibbonFillConstraints(
    private val ribbonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * No width or height is set here, so the scope's default dimensions decide the element's size.
     */
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(ribbonRef.start)
        end.linkTo(ribbonRef.end)
        top.linkTo(ribbonRef.top)
        bottom.linkTo(ribbonRef.bottom)
    }
}
