/*
 * Reports keyboard height on older Android versions by watching global layout passes and measuring
 * how much of the decor view lies below the visible display frame. Construction clears
 * FLAG_LAYOUT_NO_LIMITS and then resolves the navigation bar height once the decor view is
 * attached. Only after that does it add the layout listener. Each layout pass recomputes the
 * height, and the listener is called only when the value differs from the last one reported. clean
 * removes that layout listener again.
 */
package com.miratec.widgets.keyboard

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class KeyboardHeightTraditionObserver(
    val activity: Activity,
    val listener: (height: Int) -> Unit
) {
    private var mNavHeight = 0
    /**
     * Starts at -1 so the first measured height, including 0, is always reported.
     */
    var mLastKeyboardHeight = -1

    private var onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val keyboardHeight = getDecorViewInvisibleHeight(activity)
        if (mLastKeyboardHeight != keyboardHeight) {
            listener(keyboardHeight)
            mLastKeyboardHeight = keyboardHeight
        }
    }

    init {
        if (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0
        ) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val layout = activity.findViewById<FrameLayout>(android.R.id.content)!!
        getNavigationBarHeight(activity) {
            mNavHeight = it
            // Registration waits for the navigation bar height callback, which runs only once the
            // decor view is attached to a window.
            layout.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * @return The height hidden below the visible display frame, excluding a visible navigation bar
     */
    private fun getDecorViewInvisibleHeight(activity: Activity): Int {
        // Falls back to the last reported height, so the change check in the layout listener sees
        // no change.
        val decorView = activity.window.decorView ?: return mLastKeyboardHeight
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        // Example: a decor bottom of 2400 and a visible frame bottom of 1500 give a diff of 900.
        // With a visible 120 px navigation bar the result is 780. A diff of 120 or less returns 0,
        // meaning no keyboard.
        var diff = Math.abs(decorView.bottom - outRect.bottom)
        var isNavigationBarShown = false
        var navigationBarHeightIfShown = 0
        val windowInsetCompat = ViewCompat.getRootWindowInsets(decorView)
        if (windowInsetCompat != null) {
            isNavigationBarShown =
                windowInsetCompat.isVisible(WindowInsetsCompat.Type.navigationBars())

            val insets = windowInsetCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            navigationBarHeightIfShown = insets.bottom
            if (diff <= navigationBarHeightIfShown) {
                return 0
            }
        } else {
            // Without root insets, for example before the view is attached, the height is reported
            // as 0.
            return 0
        }
        return (if (!isNavigationBarShown) diff else diff - navigationBarHeightIfShown)
    }


    private fun getNavigationBarHeight(
        activity: Activity,
        callback: ((height: Int) -> Unit)
    ) {
        val decorView = activity.window.decorView

        val attachCal: ((view: View) -> Unit) = { view: View ->
            val rootWindowInset = ViewCompat.getRootWindowInsets(view)
            val navHeight =
                rootWindowInset?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            if (navHeight > 0) {
                callback(navHeight)
            } else {
                callback(getNavBarHeight())
            }
        }
        if (decorView.isAttachedToWindow) {
            attachCal(decorView)
        } else {
            decorView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    attachCal(v)
                }
                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name and returns 0 when that
     * resource is absent.
     */
    private fun getNavBarHeight(): Int {
        val res: Resources = Resources.getSystem()
        val resourceId: Int =
            res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun clean() {
        val decorView = activity.window.decorView ?: return
        // removeGlobalOnLayoutListener is the older name for the same removal below API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        } else {
            decorView.viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener)
        }
    }
}
