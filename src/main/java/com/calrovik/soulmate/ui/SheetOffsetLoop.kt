/*
 * Repeatedly animates a shared float offset to 0 and then back to 10, with each leg taking 750 ms.
 */
package com.calrovik.soulmate.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SheetOffsetLoop(
    private val scope: CoroutineScope,
    private val offsetY: Animatable<Float, AnimationVector1D>
) {
    // Bounces the offset down and back once per cycle, forever
    suspend fun run() {
        while (true) {
            // Each cycle's animation runs in a separate coroutine in scope, so run only paces when
            // cycles start.
            scope.launch {
                offsetY.animateTo(0f, tween(750))
                offsetY.animateTo(10f, tween(750))
            }
            // Waiting 1500 ms, the length of both legs, starts the next cycle as the previous one
            // ends.
            delay(750 * 2L)
        }
    }
}
