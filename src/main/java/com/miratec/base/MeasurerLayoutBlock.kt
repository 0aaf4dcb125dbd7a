/*
 * Places the stored measurables by delegating the placement pass to the ConstraintLayout Measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

//layout回调，交给measurer摆放子组件
internal class MeasurerLayoutBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is declared inside Measurer as an extension on PlacementScope, hence the
        // with block.
        with(measurer) { scope.performLayout(measurables) }
    }
}
