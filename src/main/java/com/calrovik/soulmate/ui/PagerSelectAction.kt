/*
 * Selection handler for pager items that stores the chosen index in shared state and notifies the
 * callback.
 */
package com.calrovik.soulmate.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

private class PagerSelectAction(
    private val pagerState: PagerState,
    private val onSelect: (Int) -> Unit,
    private val selectIndexState: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Ignoring taps while the pager scrolls stops a selection from landing mid-animation.
        if (!pagerState.isScrollInProgress) {
            SoulMatePlayActivity.updateSelectIndex(selectIndexState, index)
            onSelect(index)
        }
    }
}
