/*
 * Back handler for the question pager: it moves one page back with a 500 ms animation, or calls
 * the quit callback when already on the first page. Presses made during a scroll are dropped.
 */
package com.calrovik.soulmate.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class QuestionBackAction(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val quitQuestion: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!pagerState.isScrollInProgress) {
            // canScrollBackward is false on the first page, so quitting happens only from there.
            if (pagerState.canScrollBackward) {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(
                        pagerState.currentPage - 1,
                        animationSpec = tween(durationMillis = 500)
                    )
                }
            } else {
                quitQuestion()
            }
        }
    }
}
