package com.miratec.common.picture

import android.app.Activity
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider

import java.io.File

/**
 * Where the camera writes a photo: [uri] to hand to the camera, [path] to read it back.
 */
data class Photo(val uri: Uri, val path: String)

object GetPhotoHelper {
    /**
     * A new picture file shared through the app's FileProvider, or null when it can't be made.
     */
    fun openCamera(activity: Activity): Photo? = try {
        val file = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "camera_${System.currentTimeMillis()}.jpg"
        )
        file.parentFile?.mkdirs()
        Photo(FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file), file.absolutePath)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
