/*
 * Creates a plain TextView for the given Context.
 */
package com.miratec.base

import android.content.Context
import android.widget.TextView

private object SpannableTextFactory: Function1<Context,TextView> {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
