@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.anniversary.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * A block that places the given measurables using a ConstraintLayout measurer.
 */
internal class ExclusiveCardPlacementBlock(private val measurer: Measurer, private val measurables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    /**
     * When invoked, places the [measurables].
     *
     * @param layout The [Placeable.PlacementScope] to place the [measurables] within
     */
    override fun invoke(layout: Placeable.PlacementScope) {
        // This must run after measurer.performMeasure on the same measurables, because placement
        // uses the sizes and positions that call solved.
        with(measurer) { layout.performLayout(measurables) }
    }
}
