/*
 * Ignores its argument and returns -149 dp in pixels, using the system display density.
 */
package com.calrovik.quiz

import android.content.res.Resources

private val ForegroundOffsetSecondary = { _: Int ->
    -(149 * Resources.getSystem().displayMetrics.density).toInt()
}
