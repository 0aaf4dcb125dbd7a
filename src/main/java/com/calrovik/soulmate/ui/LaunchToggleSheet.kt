/*
 * Toggles a bottom sheet between collapsed and expanded each time it is invoked as a function.
 */
package com.calrovik.soulmate.ui

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchToggleSheet(val scope: CoroutineScope,
                        val scaffoldState: BottomSheetScaffoldState): () -> Unit  {
    override fun invoke() {
        // Expand and collapse suspend while animating, so they run in a new coroutine and invoke
        // returns at once.
        scope.launch {
            if (scaffoldState.bottomSheetState.isCollapsed) {
                scaffoldState.bottomSheetState.expand()
            } else {
                scaffoldState.bottomSheetState.collapse()
            }
        }
    }
}
