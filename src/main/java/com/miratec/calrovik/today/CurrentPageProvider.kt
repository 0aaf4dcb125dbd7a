/*
 * Exposes the pager's current page as a function so snapshotFlow can observe it.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.pager.PagerState

class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
