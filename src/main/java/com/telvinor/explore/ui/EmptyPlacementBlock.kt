/*
 * Placement lambda that places nothing and leaves the placement scope untouched when invoked.
 */
package com.telvinor.explore.ui

import androidx.compose.ui.layout.Placeable

internal object EmptyPlacementBlock: (Placeable.PlacementScope) -> Unit {
    override fun invoke(
        layout: Placeable.PlacementScope,
    ) {
        // Nothing to do
    }
}
