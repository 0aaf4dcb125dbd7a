/*
 * Draws a stadium-like outline: a straight top and bottom joined by half-ellipse ends, each radius
 * wide and spanning the full height. The corner size is first resolved to pixels against the
 * actual bounds, then one closed path is traced clockwise from the bottom-left and wrapped as a
 * generic outline.
 */
package com.miratec.base.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class OvalEdgeShape(private val radius: CornerSize) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Resolves against the bounds, so a percentage-based CornerSize scales with the shape;
        // 20.dp at density 2 gives 40 px.
        val radiusPx = radius.toPx(size, density)
        return Outline.Generic(Path().apply {
            reset()
            moveTo(radiusPx, size.height)
            // Left end: ellipse in a box 2r wide, swept from the bottom (90°) through the left
            // side to the top, ending at (r, 0).
            arcTo(
                rect = Rect(0f, 0f, 2 * radiusPx, size.height),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = true,
            )
            quadraticBezierTo(
                x1 = radiusPx,
                y1 = 0f,
                x2 = radiusPx,
                y2 = 0f
            )
            // Top edge from the end of the left arc to the start of the right arc.
            lineTo(size.width - radiusPx, 0f)
            // Right end: sweeps from the top (-90°) around to the bottom, joined to the top edge.
            // With width 200, height 60 and r 30, its box spans x from 140 to 200.
            arcTo(
                rect = Rect(size.width - 2 * radiusPx, 0f, size.width, size.height),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            // Bottom edge back to the starting point (r, height) before the contour is closed.
            lineTo(radiusPx, size.height)
            close()
        })
    }
}
