/*
 * Placement block that lays out the measurables with the given Measurer; it does the same work as
 * the placement lambda in ConstraintLayoutMeasurePolicy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.signin.link

import androidx.compose.ui.layout.Measurable

private class LayoutPlacementAction(
    private val measurer: androidx.constraintlayout.compose.Measurer,
    private val measurables: List<Measurable>,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(measurer) { layout.performLayout(measurables) }
    }
}
