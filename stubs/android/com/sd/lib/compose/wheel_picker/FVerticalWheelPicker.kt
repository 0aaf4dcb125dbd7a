// Stands in for com.github.zj565061763:compose-wheel-picker (JitPack only): a vertical wheel
// picker on a LazyColumn. The focused row sits in the middle with two rows above and below; a
// fling or a drag ends on a whole row. synchronizeCurrentIndexSnapshot and flingItemCount serve
// WheelPickerNestedScrollConnection in src/main/java.
package com.sd.lib.compose.wheel_picker

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity

private const val UNFOCUSED_COUNT = 2

class FWheelPickerState(initialIndex: Int) {
    internal val lazyListState = LazyListState(initialIndex)

    /** The row the wheel has settled on, -1 while it has no rows. */
    var currentIndex by mutableIntStateOf(-1)
        internal set

    /** The row nearest the focus now, even while the wheel moves; -1 without rows. */
    internal fun synchronizeCurrentIndexSnapshot(): Int {
        val info = lazyListState.layoutInfo
        if (info.totalItemsCount == 0) return -1
        val size = info.visibleItemsInfo.firstOrNull()?.size ?: 0
        val next = if (lazyListState.firstVisibleItemScrollOffset * 2 > size) 1 else 0
        return (lazyListState.firstVisibleItemIndex + next).coerceAtMost(info.totalItemsCount - 1)
    }

    suspend fun animateScrollToIndex(index: Int) {
        val count = lazyListState.layoutInfo.totalItemsCount
        if (count > 0) lazyListState.animateScrollToItem(index.coerceIn(0, count - 1))
    }
}

@Composable
fun rememberFWheelPickerState(initialIndex: Int) = remember { FWheelPickerState(initialIndex) }

/** How many rows a fling of this velocity passes, counted towards the start of the list. */
internal fun flingItemCount(
    available: Velocity,
    isVertical: Boolean,
    itemSizePx: Int,
    decay: DecayAnimationSpec<Float>,
    reverseLayout: Boolean,
): Int {
    if (itemSizePx <= 0) return 0
    val count = (decay.calculateTargetValue(0f, if (isVertical) available.y else available.x) / itemSizePx).toInt()
    return if (reverseLayout) -count else count
}

@Composable
fun FVerticalWheelPicker(
    count: Int,
    state: FWheelPickerState,
    modifier: Modifier,
    itemHeight: Dp,
    focus: @Composable () -> Unit,
    content: @Composable (index: Int) -> Unit,
) {
    LaunchedEffect(state) {
        snapshotFlow { if (state.lazyListState.isScrollInProgress) null else state.synchronizeCurrentIndexSnapshot() }
            .collect { if (it != null) state.currentIndex = it }
    }
    Box(modifier.height(itemHeight * (UNFOCUSED_COUNT * 2 + 1)), contentAlignment = Alignment.Center) {
        Box(Modifier.fillMaxWidth().height(itemHeight)) { focus() }
        LazyColumn(
            modifier = Modifier.matchParentSize(),
            state = state.lazyListState,
            flingBehavior = rememberSnapFlingBehavior(state.lazyListState, SnapPosition.Start),
            contentPadding = PaddingValues(vertical = itemHeight * UNFOCUSED_COUNT),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(count) { index ->
                Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) { content(index) }
            }
        }
    }
}
