/*
 * Placement block for a layout: when Compose invokes it in the layout pass, the Measurer positions
 * the children using results of its preceding measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.today

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/** Applies the measured ConstraintSet placements to [measurables]. */
internal class CompleteAnswerHeadIconGroupPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        // Relies on the measure pass having already run on this same Measurer.
        with(measurer) { layout.performLayout(measurables) }
    }
}
