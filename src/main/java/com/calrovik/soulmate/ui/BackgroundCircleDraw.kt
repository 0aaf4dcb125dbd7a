/*
 * Draws one filled circle in the given colour with a 400 dp radius, centred 280 dp above the
 * middle of the drawing area, so its bottom edge sits 120 dp below that middle.
 */
package com.calrovik.soulmate.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private class BackgroundCircleDraw(private val answerTopBgColor: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The dp values are converted with the scope's density, so the shape keeps its size
            // across screen densities.
            val center = this.center - Offset(0f, 280.dp.toPx())
            drawCircle(
                color = answerTopBgColor,
                radius = 400.dp.toPx(),
                center = center,
            )
        }
    }
}
