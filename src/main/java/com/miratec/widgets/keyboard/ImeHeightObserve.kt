/*
 * Publishes the soft keyboard height as Compose state. A KeyboardUtil listener updates it,
 * registered for the current activity and unregistered when the composable leaves or the activity
 * changes.
 */
package com.miratec.widgets.keyboard

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The soft keyboard's height in pixels over the current activity; 0 while it is hidden. */
@Composable
fun ImeHeightObserve(): State<Int> {
    // The composition's context must itself be an Activity; otherwise this cast throws.
    val activity = LocalContext.current as Activity
    val height = remember { mutableStateOf(0) }
    DisposableEffect(activity) {
        val keyboardUtil = KeyboardUtil()
        keyboardUtil.registerKeyboardHeightListener(activity) { height.value = it }
        onDispose { keyboardUtil.unregisterKeyboardHeightListener() }
    }
    return height
}
