/*
 * Layout callback that writes the element's vertical offset within its parent into shared state,
 * overwriting it with the latest y on each call.
 */
package com.miratec.me.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class ScrollPositionTracker(
    private val scrollPosition: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        scrollPosition.value = it.positionInParent().y
    }
}
