package com.belvatix.android.tool

import android.view.View

object ToolView {
    fun setVisibility(visible: Boolean, view: View) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
