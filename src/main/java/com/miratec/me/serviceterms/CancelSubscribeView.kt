/*
 * Frame layout that shows a centered cancel button only after setCancelClick supplies a handler.
 */
package com.miratec.me.serviceterms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.miratec.me.databinding.UiCancelSubscribeBinding
import com.miratec.util.view.click

class CancelSubscribeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing false leaves the inflated root detached, so the view stays empty until
     * setCancelClick adds it.
     */
    private val binding: UiCancelSubscribeBinding =
        UiCancelSubscribeBinding.inflate(LayoutInflater.from(context), this, false)

    fun setCancelClick(clickListener: () -> Unit) {
        // The root is attached here, not in the constructor, which ties showing the button to
        // supplying its handler.
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            this.gravity = Gravity.CENTER
        })
        binding.cancel.click {
            clickListener.invoke()
        }
    }


}
