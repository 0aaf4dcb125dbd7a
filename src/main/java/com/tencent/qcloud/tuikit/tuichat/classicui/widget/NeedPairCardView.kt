package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miratec.common.compose.TodayPairCard
import com.miratec.common.util.go
import com.tencent.qcloud.tuikit.tuichat.R

/**
 * Shown in the chat in place of the input while the user has no partner; a tap starts pairing.
 */
class NeedPairCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.empty_compose_view, this)
        findViewById<ComposeView>(R.id.root)!!.setContent {
            TodayPairCard {
                if (context is Activity) context.go("/pairPartner/SetNickNameActivity")
            }
        }
    }
}
