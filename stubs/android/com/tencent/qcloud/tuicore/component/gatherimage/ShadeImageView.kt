// Stands in for TUIKit TUICore's ShadeImageView (not served): an avatar image, as a plain image view.
package com.tencent.qcloud.tuicore.component.gatherimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ShadeImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
