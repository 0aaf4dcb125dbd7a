/*
 * Placement lambda for the chat group that passes the measurables to the measurer. Its
 * performLayout places them using the results of the measurer's earlier measure pass. The
 * suppression lets this file reach that member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.discuss.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class GeneralChatGroupLayout(private val measurer: Measurer, private val measurables: List<Measurable>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) = with(measurer) {
        layout.performLayout(measurables)
    }
}
