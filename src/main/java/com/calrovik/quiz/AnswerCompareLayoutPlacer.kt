/*
 * Builds the placement block for the custom layout. When it runs, the measurer places every
 * measurable using the result it solved during performMeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.quiz

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

import androidx.compose.ui.layout.Measurable

internal fun answerCompareLayoutPlacer(measurer: Measurer, measurables: List<Measurable>): (Placeable.PlacementScope).() -> Unit  {
    return {
            // This needs the same measurer that measured these measurables in this pass.
            with(measurer) { performLayout(measurables) }
    }
}
