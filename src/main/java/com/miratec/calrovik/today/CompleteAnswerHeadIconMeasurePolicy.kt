/*
 * Measures a ConstraintLayout's children through a shared Measurer and returns a layout whose
 * placement block reuses that Measurer. The two MutableState reads register snapshot dependencies,
 * so measure runs again when the content or a remeasure request changes. Measure must come before
 * placement, since placement uses what performMeasure solved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.today

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/** Measure policy of the ConstraintLayout in [CompleteAnswerHeadIcon]. */
internal class CompleteAnswerHeadIconMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read only so that changes to the content trigger a remeasure.
        contentTracker.value
        // Solves constraintSet against the incoming constraints and layout direction; the returned
        // size becomes the reported layout size.
        val size: IntSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // Read only so that remeasure requests are observed.
        remeasureRequesterState.value
        // Placement is handed to a separate object that shares measurer, so positions come from
        // this same measure.
        return layout(
            size.width, size.height,
            placementBlock = CompleteAnswerHeadIconPlacement(measurer, measurables),
        )
    }
}
