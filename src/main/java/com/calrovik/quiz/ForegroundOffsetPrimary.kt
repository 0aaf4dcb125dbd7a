/*
 * Ignores its input and returns -149 dp in pixels, for example -298 at density 2.
 */
package com.calrovik.quiz

import android.content.res.Resources

private val ForegroundOffsetPrimary = { _: Int ->
    -(149 * Resources.getSystem().displayMetrics.density).toInt()
}
