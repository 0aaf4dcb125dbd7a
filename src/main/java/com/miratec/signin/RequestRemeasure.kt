/*
 * Requests a remeasure by flipping a state the measure policy reads and flagging the constraint
 * set dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.signin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RequestRemeasure(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping, not setting true, makes every call change the state.
        remeasureRequester.value = !remeasureRequester.value
        constraintSet.knownDirty = true
    }
}
