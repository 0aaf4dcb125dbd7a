/*
 * Registers a callback that receives keyboard height in pixels, and removes it again. On API R and
 * above it listens to inset animation progress on the decor view. Below R it builds a
 * KeyboardHeightTraditionObserver that reports on layout changes. Only weak references to the
 * decor view and the observer are kept, so unregistering does nothing once either has been
 * collected.
 */
package com.miratec.widgets.keyboard

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class KeyboardUtil {

    private var reference: Reference<KeyboardHeightTraditionObserver>? = null

    private var decorViewReference: Reference<View>? = null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun registerKeyboardHeightListener(activity: Activity, callback: (Int) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // DISPATCH_MODE_STOP stops the inset animation dispatch at the decor view instead of
            // passing it on to child views.
            val callback = object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                override fun onProgress(
                    insets: WindowInsets,
                    runningAnimations: MutableList<WindowInsetsAnimation>
                ): WindowInsets {
                    val keyboardPadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val navigationPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    val isNavigationShown = insets.isVisible(WindowInsetsCompat.Type.navigationBars()) && (navigationPadding > 0)
                    // Example: an ime bottom of 900 with a visible 120 px navigation bar reports
                    // 780. The max keeps the result from going below 0 while the keyboard is
                    // hidden.
                    val realKeyboardPadding = if(isNavigationShown) {
                        Math.max(keyboardPadding - navigationPadding, 0)
                    } else {
                        keyboardPadding
                    }
                    callback(realKeyboardPadding)
                    return insets
                }

            }
            activity.window.decorView .setWindowInsetsAnimationCallback(callback)
            decorViewReference = WeakReference<View>(activity.window.decorView)
        } else {
            val observer = KeyboardHeightTraditionObserver(activity,callback)
            reference = WeakReference<KeyboardHeightTraditionObserver>(observer)
        }
    }

    fun unregisterKeyboardHeightListener() {
        // On R and above the insets animation callback is cleared from the decor view. Older
        // versions clean the stored observer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorViewReference?.get()?.setWindowInsetsAnimationCallback(null)
        }
        // This runs on every version; when no observer was stored, it does nothing.
        reference?.get()?.clean()
    }
}
