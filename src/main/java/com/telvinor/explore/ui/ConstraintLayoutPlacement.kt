/*
 * Wraps a constraint-layout Measurer as a placement lambda, so invoking it inside a placement
 * scope has the measurer position the stored measurables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telvinor.explore.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(
        layout: Placeable.PlacementScope,
    ) {
        // performLayout is an extension declared inside Measurer, so it resolves only with the
        // measurer as receiver.
        with(measurer) {
            layout.performLayout(measurables)
        }
    }
}
