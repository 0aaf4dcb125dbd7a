// Stands in for TUIKit TUICore's TitleBarLayout (not served), which the app's chat layout holds:
// a page's title bar, as a plain view.
package com.tencent.qcloud.tuicore.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class TitleBarLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
