/*
 * Animates the pager one page back over 500 ms; onQuestionBack first checks that a previous page
 * exists.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1, animationSpec = tween(500))
}
