/*
 * Flips the expanded flag. The fragment is asked to scroll back to the top only when the section
 * collapses.
 */
package com.miratec.me.main

import androidx.compose.runtime.MutableState

class ToggleExpandAndScroll(
    private val hasExpand: MutableState<Boolean>,
    private val fragment: UsFragment,
) : Function0<Unit> {
    override fun invoke() {
        hasExpand.value = !hasExpand.value
        if (!hasExpand.value) {
            fragment.needScrollToTop.value = true
        }
    }

}
