/*
 * Reports horizontal swipes of the Today popular pager by turning its current page into a flow.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun trackPageSwipes(pagerState: PagerState, lastPage: Ref.IntRef) {
    // Collects until cancelled, and a first emission equal to lastPage logs nothing.
    snapshotFlow(CurrentPageProvider(pagerState))
        .distinctUntilChanged()
        .collect(PageSwipeCollector(lastPage))
}
