/*
 * Measures and places children through a ConstraintLayout Measurer driven by an inline constraint
 * set. The measurer solves the constraints, the layout takes the solved width and height, and
 * placement positions each child from that solution. The suppression allows calls to Measurer
 * members the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.discuss.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class CompleteAnswerHeadIconMeasurePolicy(
    val contentTracker: MutableState<Any?>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Any?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the state subscribes this measure pass to its changes
        contentTracker.value
        val state = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read after measuring so that a change to this state also schedules a new measure pass.
        remeasureRequesterState.value
        // performLayout places children from the solution performMeasure just computed, so the two
        // calls must run in this order.
        return layout(state.width, state.height) { with(measurer) { performLayout(measurables) } }
    }
}
