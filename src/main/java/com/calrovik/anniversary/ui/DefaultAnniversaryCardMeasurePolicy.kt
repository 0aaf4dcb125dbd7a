@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.anniversary.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Custom measure policy used by [DefaultAnniversaryCard] that delegates measuring
 * to a ConstraintLayout measurer.
 *
 * Explanation:
 * - Reading [contentTracker.value] registers this measurement with the composition,
 *   so the CL is re-measured when the content (slots) changes.
 * - We compute the desired size by calling [measurer.performMeasure] with the CL
 *   content (constraintSet + measurables), then we expose that to the layout with the
 *   Compose `layout(...)` API by providing a placement block that calls
 *   [measurer.performLayout].
 */
internal class DefaultAnniversaryCardMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    /**
     * The steps run in a fixed order: performMeasure must finish before layout() is called,
     * because the reported width and height come only from its result.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Touch the MutableState to create a read dependency. This causes the
        // composition to re-run the measure policy when the state changes.
        contentTracker.value

        // performMeasure returns the measured ConstraintLayout size which we
        // use to report size to the Compose layout system.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel,
        )

        // Touch the remeasureRequesterState to subscribe this measure policy to
        // changes to the state. When `remeasureRequesterState` changes, the layout
        // containing this policy will be re-measured.
        remeasureRequesterState.value

        // The placement block runs later, in the placement pass. performLayout places the
        // measurables using what the performMeasure call above solved, so both calls must get the
        // same list.
        return layout(
            size.width,
            size.height,
        ) {
            // Delegate the actual placement to the measurer so constraint
            // positions are resolved correctly.
            with(measurer) { performLayout(measurables) }
        }
    }
}
