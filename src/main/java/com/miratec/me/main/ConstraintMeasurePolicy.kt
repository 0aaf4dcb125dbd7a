/*
 * Measure policy for a constraint layout composable. The Measurer solves the constraint set
 * against the incoming constraints and children, and the layout takes the solved width and height.
 * Placement reuses the same Measurer, so it depends on performMeasure having run first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.me.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    @Suppress("UNUSED_EXPRESSION")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states ties this measure pass to their changes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read here as well, so flipping this flag (ToggleRemeasure does this) starts a new
        // measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // Placement uses the positions that the preceding performMeasure call stored in the
            // Measurer.
            with(measurer) { performLayout(measurables) }
        }
    }
}
