/*
 * Helpers that read and write the Compose states for keyboard height and initial padding, plus a
 * placement that puts one measured child at the layout's origin.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable

/**
 * The states that the sign-in layout's measure and position helpers read and write.
 */
internal object SigninLayoutState {
    fun imeHeight(imeHeight: State<Int>) = imeHeight.value

    fun initialPadding(initialPadding: MutableState<Int>) = initialPadding.value

    fun setInitialPadding(initialPadding: MutableState<Int>, value: Int) {
        initialPadding.value = value
    }
}

internal class SigninLayoutPlacement(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    /**
     * placeRelative mirrors the x offset in right-to-left layouts, so 0,0 is the top start corner.
     */
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeRelative(0, 0) }
}
