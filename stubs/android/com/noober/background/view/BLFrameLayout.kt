// Stands in for com.noober.background (BackgroundLibrary, not served): BLFrameLayout as a plain
// FrameLayout; its background comes from the layout's android:background.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BLFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
