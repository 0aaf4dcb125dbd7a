// Stands in for TUIKit TUIChat's NoticeLayout (not served), which the app's chat layout holds: the
// bar for a group's notices, as a plain view.
package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class NoticeLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
