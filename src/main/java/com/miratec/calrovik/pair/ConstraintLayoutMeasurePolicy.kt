/*
 * Measures and places the children of a constraint layout through a shared Measurer. Measuring
 * first solves the constraint set against the incoming constraints, and then the placement block
 * positions each child from that solution. Two observable states are read while measuring, so a
 * change to either one starts a new measure pass. The suppression gives access to library members
 * that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.pair

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading the state makes this measurement depend on it.
        contentTracker.value

        with(measurer) {
            val layoutSize =
                performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    optimizationLevel,
                )
            // This value is read only for its side effect: flipping the flag schedules another
            // measure pass, even when the children and constraints are unchanged.
            remeasureRequesterState.value

            return layout(layoutSize.width, layoutSize.height) {
                with(measurer) {
                    // This must come after performMeasure in the same pass, because it places
                    // children using the sizes and positions that call computed.
                    performLayout(measurables)
                }
            }
        }
    }
}
