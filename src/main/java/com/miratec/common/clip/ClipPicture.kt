package com.miratec.common.clip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.Toast

/**
 * Crops a picture to a frame as wide as the picture and [heightPer] of that high (or heightForce
 * pixels), centred; the view shows the crop that [bitmap] gives.
 */
class ClipPicture {
    var clipTip: String? = null
    private var source: Bitmap? = null
    private var heightPer = 1f
    private var forceScale = true
    private var heightForce = 0

    /**
     * The cropped picture, or null when none was loaded. When the frame is higher than the
     * picture, forceScale narrows it to keep its proportion; otherwise it is cut to the picture.
     */
    val bitmap: Bitmap?
        get() = source?.let { src ->
            var width = src.width
            var height = if (heightForce > 0) heightForce else (width * heightPer).toInt()
            if (height > src.height) {
                if (forceScale) width = width * src.height / height
                height = src.height
            }
            Bitmap.createBitmap(src, (src.width - width) / 2, (src.height - height) / 2, width, height)
        }

    fun init(
        activity: Activity,
        view: ImageView,
        path: String?,
        heightPer: Float,
        forceScale: Boolean,
        heightForce: Int
    ) {
        this.heightPer = heightPer
        this.forceScale = forceScale
        this.heightForce = heightForce
        source = path?.let { BitmapFactory.decodeFile(it) }
        view.setImageBitmap(bitmap)
        if (!clipTip.isNullOrEmpty()) Toast.makeText(activity, clipTip, Toast.LENGTH_SHORT).show()
    }

    fun destroy() {
        source = null
    }
}
