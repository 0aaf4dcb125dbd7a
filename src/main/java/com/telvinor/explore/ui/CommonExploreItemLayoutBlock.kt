package com.telvinor.explore.ui

/**
 * Placement only. It relies on performMeasure having already run on this measurer with the same
 * measurables.
 */
class CommonExploreItemLayoutBlock(
    private val measurer: androidx.constraintlayout.compose.Measurer,
    private val measurables: List<androidx.compose.ui.layout.Measurable>,
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables)
    }
}
