// Stands in for TUIKit TUIChat's InputView (not served): a text field and a send button, which hands
// the text to the chat and clears the field.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

class InputView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val input = EditText(context)
    var onSend: (String) -> Unit = {}

    init {
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_send)
            setOnClickListener {
                input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(onSend)
                input.text.clear()
            }
        })
    }
}
