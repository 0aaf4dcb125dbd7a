/*
 * Shows short toasts from a string resource id or from text.
 */
package com.miratec.util

import android.content.Context
import android.widget.Toast

fun Context.toast(res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

fun Context.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

/**
 * Renamed on the JVM because there it would clash with the extension, which has the same
 * toast(Context, int) signature.
 */
@JvmName("toastIn")
fun toast(context: Context, res: Int) = context.toast(res)
