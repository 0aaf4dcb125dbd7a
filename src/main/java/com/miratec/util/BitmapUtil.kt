package com.miratec.util

import android.graphics.Bitmap
import java.io.File

object BitmapUtil {
    /** Writes [bitmap] as a JPEG to [path]. */
    fun savePic(bitmap: Bitmap, path: String) {
        File(path).apply { parentFile?.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }
}
