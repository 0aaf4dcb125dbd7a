package com.miratec.common.util

import android.app.Activity
import android.os.Bundle

/**
 * Fills [bundle] in [block] and returns it.
 */
@JvmName("makeArgsOf")
fun makeArgs(bundle: Bundle, block: Bundle.() -> Unit): Bundle = bundle.apply(block)

fun Bundle.makeArgs(block: (Bundle) -> Unit): Bundle = also(block)

/**
 * The activity's arguments are its intent extras.
 */
fun Activity.getStringArg(key: String): String? = intent?.getStringExtra(key)

fun Activity.getIntArg(key: String, defaultValue: Int): Int? = intent?.getIntExtra(key, defaultValue)

fun Activity.getBooleanArg(key: String): Boolean? = intent?.getBooleanExtra(key, false)

/**
 * Drops an argument that has been handled, so it is not handled again.
 */
fun Activity.removeArg(key: String) {
    intent?.removeExtra(key)
}
