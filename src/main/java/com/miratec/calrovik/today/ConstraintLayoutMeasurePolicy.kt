/*
 * Measures the constraint layout's children through a shared Measurer, then returns a layout whose
 * placement step hands that same Measurer and the same children to ConstraintLayoutPlacement. This
 * way, placement follows what was solved during measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.today

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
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
        // Reading these states makes the measure pass rerun when they change.
        contentTracker.value
        // performMeasure solves the constraint set for the incoming constraints and layout
        // direction. Its result is split into the width and height this layout reports.
        val (layoutWidth, layoutHeight) = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // This state is read here so that a toggle from RemeasureRequester also triggers this
        // measure pass again.
        remeasureRequesterState.value
        return layout(layoutWidth, layoutHeight, placementBlock = ConstraintLayoutPlacement(measurer, measurables))
    }
}
