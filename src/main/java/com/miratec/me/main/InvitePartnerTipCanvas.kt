/*
 * Draw callback that fills one solid triangle placed relative to the canvas center, converting dp
 * values to pixels with the draw scope's density.
 */
package com.miratec.me.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws the small triangle pointing up above the tip's center.
internal object InvitePartnerTipCanvas : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // This is half of the 22dp base, so the apex sits 20dp above center and the 22dp-wide base
        // sits 11dp above it, making a 9dp-tall triangle.
        val heightPx = with(drawScope) { 22.dp.toPx() } / 2
        val path = Path().apply {
            moveTo(drawScope.center.x, drawScope.center.y - with(drawScope) { 20.dp.toPx() })
            lineTo(drawScope.center.x - heightPx, drawScope.center.y - heightPx)
            lineTo(drawScope.center.x + heightPx, drawScope.center.y - heightPx)
            close()
        }
        drawScope.drawPath(
            path = path,
            color = Color(0xFFFF527C)
        )
    }
}
