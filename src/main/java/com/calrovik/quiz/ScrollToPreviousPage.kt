/*
 * Animates the pager back one page over 500 ms and suspends until the scroll ends.
 */
package com.calrovik.quiz

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(
        pagerState.currentPage - 1,
        animationSpec = tween(
            500
        )
    )
}
