/*
 * Measure policy for a ConstraintLayout that hands sizing and placement to a Measurer. measure
 * reads two states so that Compose tracks them, then asks the measurer to solve the constraint set
 * against the incoming constraints. It reports the solved width and height, and placement later
 * reuses the same measurer. The suppressions allow access to types internal to the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.signin.link

import androidx.compose.ui.layout.MeasurePolicy

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: androidx.compose.runtime.MutableState<*>,
    private val measurer: androidx.constraintlayout.compose.Measurer,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<*>,
) : MeasurePolicy {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<androidx.compose.ui.layout.Measurable>,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        // Reading the value subscribes this measurement to the state, so a change to it triggers a
        // remeasure; the result itself is unused.
        contentTracker.value
        measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel,
        ).let {
            // Same read-only-for-tracking pattern: when RemeasureAction toggles this state, a new
            // measure pass runs.
            remeasureRequesterState.value
            return layout(
                width = it.width,
                height = it.height,
                placementBlock = performLayout@{
                    // Placement relies on the positions computed by performMeasure above.
                    with(measurer) { this@performLayout.performLayout(measurables) }
                },
            )
        }
    }
}
