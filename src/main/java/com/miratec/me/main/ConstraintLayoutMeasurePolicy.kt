/*
 * Measures and places ConstraintLayout children by handing them to a Measurer with a fixed
 * constraint set and optimization level. The layout takes its width and height from the placeable
 * that performMeasure returns, and placement goes back to the same measurer. Reading two
 * MutableState values inside measure makes Compose run this pass again when either of them
 * changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.me.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Int>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The value is thrown away. Reading it only subscribes this measure pass to content
        // changes.
        contentTracker.value // tracking reads

        val placeable = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read so that a change of this state triggers a new measure pass
        remeasureRequesterState.value
        return layout(placeable.width, placeable.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}
