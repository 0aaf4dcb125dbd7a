/*
 * Measures constraint layout children by passing constraints, layout direction, constraint set and
 * optimization level to the Measurer. The layout takes the size it returns, and placement goes to
 * PlaceConstrainedChildren with the same Measurer and measurables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.signin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // State reads so that changes to them trigger a new measure pass
        contentTracker.value
        // The placement block later reuses this Measurer on the same measurables, so this call
        // must finish first within the pass.
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // RequestRemeasure flips this value, so each flip forces a new pass even when nothing else
        // changed.
        remeasureRequester.value
        return layout(
            size.width,
            size.height,
            placementBlock = PlaceConstrainedChildren(measurer, measurables)
        )
    }
}
