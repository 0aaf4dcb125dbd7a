/*
 * Wraps the EmptyQuestionContent composable in a ConstraintLayout for places that need a classic
 * View. Every constructor ends in the three-argument one, which inflates the compose host and sets
 * its content.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.qcloud.tuikit.tuichat.R

class EmptyQuestionContentView : ConstraintLayout {
    private lateinit var rootView: ComposeView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.empty_compose_view, this)
        // The !! throws if the layout has no view with id root.
        rootView = findViewById(R.id.root)!!
        rootView.setContent {
            EmptyQuestionContent()
        }
    }
}
