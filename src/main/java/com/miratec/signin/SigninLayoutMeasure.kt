/*
 * Measures its single child and sizes the layout to the keyboard overlap: the width is the
 * child's, the height is the IME height minus initialPadding minus the status bar top inset, never
 * below zero, and placement goes to SigninLayoutPlacement.
 */
package com.miratec.signin

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class SigninLayoutMeasure(
    private val statusBar: WindowInsets,
    private val imeHeight: State<Int>,
    private val initialPadding: MutableState<Int>,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val top = statusBar.getTop(scope)
        // Example: IME 900, padding 700 and top 60 give 140; with the keyboard hidden the result
        // is negative and becomes 0.
        val height = SigninLayoutState.imeHeight(imeHeight) - SigninLayoutState.initialPadding(
            initialPadding
        ) - top
        val heightNotNeg =
            if (height < 0) {
                0
            } else {
                height
            }
        return scope.layout(
            width = placeable.width,
            height = heightNotNeg,
            placementBlock = SigninLayoutPlacement(placeable)
        )
    }

}
