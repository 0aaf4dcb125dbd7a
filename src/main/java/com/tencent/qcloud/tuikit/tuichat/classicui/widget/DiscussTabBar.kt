/*
 * Hosts a Compose TopSelectTab inside a ConstraintLayout, with tab 1 preselected and no lock
 * shown. Tapping tab 0 finishes the hosting activity, and any other index does nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miratec.common.compose.TopSelectTab
import com.tencent.qcloud.tuikit.tuichat.R

class DiscussTabBar: ConstraintLayout {
    private lateinit var rootView: ComposeView

    /**
     * The shorter constructors pass null attrs and style 0 down to the three-argument constructor,
     * so the layout is inflated exactly once whichever one is called.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.empty_compose_view, this)
        // The !! throws if the inflated layout has no view with id root.
        rootView = findViewById(R.id.root)!!
        rootView.setContent {
            TopSelectTab(
                selectedTabIndex = 1,
                needShowLock = false
            ) { index ->
                when(index) {
                    0 -> {
                        // The finish happens only when the view's context is itself an Activity;
                        // any other context is ignored.
                        if (context is Activity) context.finish()
                    }
                }
            }
        }
    }
}
