// Stands in for TUIKit TUIChat's TimeInLineTextLayout (not served), which the app's minimalist
// message layouts hold: a message's text with its time, as a plain view.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TimeInLineTextLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
