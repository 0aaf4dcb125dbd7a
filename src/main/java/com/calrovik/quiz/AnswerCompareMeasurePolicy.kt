/*
 * Creates the measure policy for a constraint-based layout. Each measure pass reads two states,
 * has the measurer solve the constraint set against the incoming constraints, and reports the
 * solved size. Placement is then handed to answerCompareLayoutPlacer, which relies on the same
 * measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.quiz

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

// this was essentially copied from ConstraintLayout from inside composable content
internal fun answerCompareMeasurePolicy(
    contentTracker: MutableState<*>,
    measurer: Measurer,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<*>
): MeasurePolicy {
    return MeasurePolicy { measurables, constraints ->
        contentTracker.value
        // The width and height come from solving constraintSet at the given optimization level.
        val measureResult = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables,
            optimizationLevel
        )
        // This is also read only to subscribe, so that changing it requests a fresh measure pass.
        remeasureRequesterState.value
        layout(
            measureResult.width,
            measureResult.height,
            placementBlock = answerCompareLayoutPlacer(measurer, measurables)
        )
    }
}
