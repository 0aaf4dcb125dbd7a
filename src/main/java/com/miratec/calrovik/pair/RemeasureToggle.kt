/*
 * Forces the constraint layout to solve again: flipping the flag invalidates any measurement that
 * read it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.pair

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureToggle(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Inverting the value, rather than setting it to true, guarantees a real change on every
        // call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marking the set dirty makes the next measure recompute the constraints instead of
        // reusing them.
        constraintSet.knownDirty = true
    }
}
