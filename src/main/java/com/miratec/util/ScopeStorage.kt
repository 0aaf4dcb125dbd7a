package com.miratec.util

import android.content.Context
import java.io.File

/** Files in the app's own storage, which needs no storage permission. */
object ScopeStorage {
    /** A new path for a temporary image in the cache. */
    fun getTempImagePath(context: Context): String =
        File(context.cacheDir, "temp_${System.currentTimeMillis()}.jpg").path
}
