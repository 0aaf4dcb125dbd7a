/*
 * Handles back presses: does nothing while the pager is scrolling, otherwise goes back one page,
 * or quits from the first page.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun onQuestionBack(
    pagerState: PagerState,
    scope: CoroutineScope,
    quitQuestion: () -> Unit
) {
    // Prevents scrolls from stacking up.
    if (pagerState.isScrollInProgress) return

    if (pagerState.canScrollBackward) {
        scope.launch {
            scrollToPreviousPage(pagerState)
        }
    } else quitQuestion()
}
