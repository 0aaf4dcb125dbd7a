/*
 * Drives the wheel picker's nested scroll handling. After each scroll it syncs the state's current
 * index. On a fling it asks flingItemCount for a whole number of items, animates the state to the
 * matching index and consumes all of the velocity.
 */
package com.sd.lib.compose.wheel_picker

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

internal class WheelPickerNestedScrollConnection(
    private val state: FWheelPickerState,
) : NestedScrollConnection {
    /**
     * These three fields start as null and must be set before a fling arrives with a non-negative
     * index, because onPreFling force-unwraps them.
     */
    var itemSizePx: Int? = null
    var isVertical: Boolean? = null
    var reverseLayout: Boolean? = null

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        state.synchronizeCurrentIndexSnapshot()
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val index = state.synchronizeCurrentIndexSnapshot()
        // A negative index falls back to the default fling handling, and no velocity is consumed.
        if (index < 0) return super.onPreFling(available)

        val isVertical = isVertical!!
        val itemSizePx = itemSizePx!!
        val decay = exponentialDecay<Float>(frictionMultiplier = 2.0f)
        val reverseLayout = reverseLayout!!

        val flingItemCount = flingItemCount(
            available = available,
            isVertical = isVertical,
            itemSizePx = itemSizePx,
            decay = decay,
            reverseLayout = reverseLayout,
        )
        if (abs(flingItemCount) > 0) {
            // 添加flingItemCount个item后的index
            val newIndex = index - flingItemCount
            state.animateScrollToIndex(newIndex)
        } else {
            // 矫正当前index对应的item
            state.animateScrollToIndex(index)
        }

        // Returning the whole velocity leaves none for parent or child scrollers.
        return available
    }
}
