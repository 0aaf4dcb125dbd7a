package com.miratec.util.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import coil.load

fun View.click(block: (View) -> Unit) = setOnClickListener(block)

/** Loads the image at [url], then tells [callback] whether it loaded. */
fun ImageView.setImageUrl(url: String?, callback: (Boolean) -> Unit) = load(url) {
    listener(onSuccess = { _, _ -> callback(true) }, onError = { _, _ -> callback(false) })
}

/** The activity this context is or wraps, if any. */
fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

val Context.activity: Activity?
    get() = activity()
