/*
 * Measure policy for a constraint layout: on every measure pass the measurer solves the constraint
 * set against the incoming constraints and layout direction, the resulting size becomes this
 * layout's size, and placement is handed to CompleteAnswerHeadIconLayoutBlock with the same
 * measurer and measurables. Placement relies on what the measurer keeps from this call, so it has
 * to run after measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telvinor.explore.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class CompleteAnswerHeadIconMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measure pass to their changes.
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = this.layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel
        )
        remeasureRequesterState.value
        // Placement gets the same measurer and measurables used above, so the positions match the
        // size just computed.
        return layout(size.width, size.height, placementBlock = CompleteAnswerHeadIconLayoutBlock(measurer, measurables))
    }
}
