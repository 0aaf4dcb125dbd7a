/*
 * Shared lambda that takes two floats and an Offset and ignores them all.
 */
package com.calrovik.quiz

import androidx.compose.ui.geometry.Offset

internal val QuizOptionIconNoOpTransform = { _: Float, _: Offset, _: Float -> }
