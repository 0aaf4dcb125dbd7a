/*
 * Plays a pulse by growing the scale to 1.25 over 250 ms and then settling it back to 1.0 over
 * another 250 ms.
 */
package com.calrovik.quiz

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun pulseScale(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(
        1.25f,
        tween(250)
    )
    scale.animateTo(
        1.0f,
        tween(250)
    )
}
