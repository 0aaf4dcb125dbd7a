/*
 * Lets androidx.startup set up MMKV with the context it passes, returning what MMKV.initialize
 * returns; it names no initializers to run first.
 */
package com.miratec.mmkv.library_mmkv

import android.content.Context
import androidx.startup.Initializer
import com.tencent.mmkv.MMKV

/** Starts MMKV; returns its folder. */
class MMKVInitializer : Initializer<String> {
    override fun create(context: Context): String = MMKV.initialize(context)

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
