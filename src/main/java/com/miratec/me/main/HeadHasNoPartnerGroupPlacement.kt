/*
 * Placement lambda that asks the constraint-layout measurer to position the given measurables; the
 * suppression lets it reach measurer members that the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.me.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class HeadHasNoPartnerGroupPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(it: Placeable.PlacementScope) {
        with(measurer) { it.performLayout(measurables) }
    }
}
