/*
 * Pager selection handler that stores the chosen index and then calls onSelect, so the callback
 * runs after the stored value is updated.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
class SelectIndexAction(
    private val pagerState: PagerState,
    private val onSelect: (Int) -> Unit,
    private val selectIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // While a scroll is in progress, neither the update nor the callback runs.
        if (!pagerState.isScrollInProgress) {
            selectIndex.value = index
            onSelect(index)
        }
    }
}
