// Stands in for me.onebone:toolbar-compose (not served): a collapsing toolbar scaffold for Compose.
// The toolbar is as tall as its tallest child when expanded and its shortest when collapsed; it
// collapses while the body scrolls up and expands once the body is back at its top.
package me.onebone.toolbar

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.lerp
import kotlin.math.roundToInt

@RequiresOptIn
annotation class ExperimentalToolbarApi

/**
 * Only ExitUntilCollapsed is defined here, unlike toolbar-compose, which also offers EnterAlways
 * and EnterAlwaysCollapsed.
 */
enum class ScrollStrategy { ExitUntilCollapsed }

@Stable
class CollapsingToolbarState : ScrollableState {
    internal var minHeight by mutableIntStateOf(0)
    internal var maxHeight by mutableIntStateOf(0)
    private var collapsedBy by mutableFloatStateOf(0f)
    private val range get() = (maxHeight - minHeight).coerceAtLeast(0).toFloat()
    private val scrollableState = ScrollableState { dispatchRawDelta(it) }

    internal val height get() = maxHeight - collapsedBy.coerceAtMost(range).roundToInt()

    /** 1 when expanded, 0 when collapsed. */
    val progress: Float get() = if (range == 0f) 1f else 1f - collapsedBy.coerceAtMost(range) / range

    override val isScrollInProgress get() = scrollableState.isScrollInProgress

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) =
        scrollableState.scroll(scrollPriority, block)

    /** Grows the toolbar by delta pixels (shrinks it when negative) within its bounds; returns what it took. */
    override fun dispatchRawDelta(delta: Float): Float {
        val old = collapsedBy.coerceAtMost(range)
        collapsedBy = (old - delta).coerceIn(0f, range)
        return old - collapsedBy
    }
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState() = remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

interface CollapsingToolbarScope {
    /** Moves the child from whenExpanded to whenCollapsed as the toolbar collapses. */
    fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        then(ToolbarChild(whenCollapsed to whenExpanded, null))

    /** Moves the child up by ratio of the distance the toolbar has collapsed. */
    fun Modifier.parallax(ratio: Float): Modifier = then(ToolbarChild(null, ratio))
}

interface CollapsingToolbarScaffoldScope

private object ToolbarScope : CollapsingToolbarScope

private object ScaffoldScope : CollapsingToolbarScaffoldScope

private class ToolbarChild(val road: Pair<Alignment, Alignment>?, val parallax: Float?) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) =
        (parentData as? ToolbarChild).let { ToolbarChild(road ?: it?.road, parallax ?: it?.parallax) }
}

/** Only the exit-until-collapsed strategy exists: the toolbar stays at least collapsed. */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource) =
                Offset(0f, if (available.y < 0) toolbarState.dispatchRawDelta(available.y) else 0f)

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) =
                Offset(0f, if (available.y > 0) toolbarState.dispatchRawDelta(available.y) else 0f)
        }
    }
    Column(modifier.nestedScroll(connection)) {
        Layout(content = { ToolbarScope.toolbar() }, modifier = Modifier.clipToBounds()) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)) }
            toolbarState.minHeight = placeables.minOfOrNull { it.height } ?: 0
            toolbarState.maxHeight = placeables.maxOfOrNull { it.height } ?: 0
            val size = IntSize(constraints.maxWidth, toolbarState.height)
            layout(size.width, size.height) {
                placeables.forEachIndexed { i, placeable ->
                    val child = measurables[i].parentData as? ToolbarChild
                    val road = child?.road
                    if (road == null) {
                        placeable.place(0, -((toolbarState.maxHeight - size.height) * (child?.parallax ?: 0f)).roundToInt())
                    } else {
                        val own = IntSize(placeable.width, placeable.height)
                        placeable.place(lerp(road.first.align(own, size, layoutDirection), road.second.align(own, size, layoutDirection), toolbarState.progress))
                    }
                }
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) { ScaffoldScope.body() }
    }
}
