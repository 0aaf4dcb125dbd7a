/*
 * Exposes the Material 3 Shapes (4 dp small and medium corners, square large) through getShapes,
 * plus a Dp-based factory for OvalEdgeShape.
 */
package com.miratec.base.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
)

fun getShapes(): Shapes = Shapes
/**
 * Wraps the Dp in a fixed CornerSize, so the radius does not depend on the shape's size.
 */
fun OvalEdgeShape(radius: Dp): OvalEdgeShape = OvalEdgeShape(CornerSize(radius))
