/*
 * Lets a screen offer the camera or the album as a photo source and ask for the runtime permission
 * each one needs. showChoosePhotoDialog gives BottomWheelDialog a two-entry list and maps the
 * picked index back to one of two lambdas. Both permission requests go through the private
 * requestPermission. It asks through PermissionX, offers the app's system settings page when
 * anything is refused, and then passes the result to the caller either way. The Fragment overloads
 * only resolve the host activity first.
 */
package com.miratec.common.ext

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.miratec.common.R
import com.miratec.common.dialog.appdialog.GoToSettingDialog
import com.miratec.common.ui.BottomWheelDialog
import com.permissionx.guolindev.PermissionX

/**
 * Bottom choice between taking a photo with the camera and picking one from the album.
 */
fun showChoosePhotoDialog(activity: FragmentActivity, camera: () -> Unit, album: () -> Unit) {
    // The order of the entries sets the indices: 0 is the take-photo label and runs camera, and
    // any other index runs album.
    BottomWheelDialog().withArgs {
        putStringArrayList(
            "content",
            arrayListOf(activity.getString(R.string.common_take_photo), activity.getString(R.string.common_choose_album))
        )
    }.withCallback { if (it == 0) camera() else album() }.show(activity.supportFragmentManager)
}

fun showChoosePhotoDialog(fragment: Fragment, camera: () -> Unit, album: () -> Unit) =
    showChoosePhotoDialog(fragment.requireActivity(), camera, album)

fun requestCameraPermission(activity: FragmentActivity, callback: (Boolean, List<String>, List<String>) -> Unit) =
    requestPermission(activity, Manifest.permission.CAMERA, false, callback)

fun requestCameraPermission(fragment: Fragment, callback: (Boolean, List<String>, List<String>) -> Unit) =
    requestCameraPermission(fragment.requireActivity(), callback)

/**
 * From Android 13 (TIRAMISU) images are read under READ_MEDIA_IMAGES, and before it under
 * READ_EXTERNAL_STORAGE. album = true marks this as the gallery request for the settings dialog.
 */
fun requestGalleryPermission(activity: FragmentActivity, callback: (Boolean, List<String>, List<String>) -> Unit) =
    requestPermission(
        activity,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE,
        true,
        callback
    )

fun requestGalleryPermission(fragment: Fragment, callback: (Boolean, List<String>, List<String>) -> Unit) =
    requestGalleryPermission(fragment.requireActivity(), callback)

/**
 * Asks for [permission]; when it is refused, GoToSettingDialog offers the app's settings page.
 */
private fun requestPermission(
    activity: FragmentActivity,
    permission: String,
    album: Boolean,
    callback: (Boolean, List<String>, List<String>) -> Unit
) {
    PermissionX.init(activity).permissions(permission).request { allGranted, grantedList, deniedList ->
        if (!allGranted) {
            GoToSettingDialog().withArgs { putBoolean("album", album) }.withCallback {
                // Opens this app's details page in system Settings, addressed by a package: URI
                // built from the app's own package name.
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }.show(activity.supportFragmentManager)
        }
        // Runs whether or not the settings dialog was shown, so the caller gets the outcome at
        // once and must not wait for that dialog.
        callback(allGranted, grantedList, deniedList)
    }
}
