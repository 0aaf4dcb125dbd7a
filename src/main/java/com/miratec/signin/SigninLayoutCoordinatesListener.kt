/*
 * Records, once, how far the content's top sits above the screen bottom when it lands in the lower
 * half of the screen, storing that pixel distance in initialPadding through SigninLayoutState.
 */
package com.miratec.signin

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * 初始的 padding，用于在界面渲染后，整个 layout 会有一个初始的 padding
 */
internal class SigninLayoutCoordinatesListener(
    private val configuration: Configuration, private val initialPadding: MutableState<Int>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val windowLoc = coordinates.positionInRoot()
        // Once a nonzero value is stored, later layout passes never change it.
        if (SigninLayoutState.initialPadding(initialPadding) != 0)
            return

        @Suppress("DEPRECATION")
        val screenHeight =
            (configuration.screenHeightDp * Resources.getSystem().displayMetrics.density).toInt()

        // Example: 800 dp at density 2.75 gives 2200 px; a top at y=1500 passes 1100 and stores
        // 700, while a top in the upper half stores nothing.
        if (windowLoc.y >= screenHeight / 2) {
            SigninLayoutState.setInitialPadding(
                initialPadding,
                (screenHeight - windowLoc.y).toInt()
            )
        }
    }

}
