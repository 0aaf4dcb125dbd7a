/*
 * Drives the profile photo flow end to end with AppSession. Camera permission is granted and the
 * profile is opened. The camera intent is answered with a 40×40 PNG written to the file it names,
 * the crop screen saves, and its result is handed back to the profile by hand. The test then waits
 * until the server account's avatar, the uploaded bytes, profileFinished and the local user model
 * all match the clip's URL.
 */
package com.miratec.me

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import cn.belvatix.be.model.paired.PairCodeInfo.ProfileFinished
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.next
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import com.miratec.calrovik.waitFor
import com.miratec.common.clip.FeoClipPictureActivity
import com.miratec.me.main.OpenProfileAction
import com.miratec.me.main.ProfileActivity
import com.miratec.user.di.UserProviderHelper
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class AvatarJobsTest {
    private val session = AppSession()
    private val server = session.server
    /**
     * The returned account supplies the id, profileFinished and server record that the test
     * checks.
     */
    private val ann = session.signInPaired()

    @After
    fun stop() = session.stop()

    @Test
    fun photoTakenIsCroppedUploadedAndSavedAsTheAvatar() {
        shadowOf(session.app).grantPermissions(Manifest.permission.CAMERA)
        // OpenProfileAction is constructed after the app starts, and the next activity the session
        // reports must be the profile.
        val profile = session.start().let { OpenProfileAction(); session.next() as ProfileActivity }
        profile.showChoosePhoto()
        // Tapping Done in the chooser must start the camera intent checked below.
        tap("Done")
        val camera = shadowOf(session.app).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The photo file is built from the last path segment of the EXTRA_OUTPUT URI, inside the
        // profile's external pictures directory.
        val photo = File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), camera.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries no data, so the profile has to use the file named in EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null)
        val clip = session.next() as FeoClipPictureActivity
        clip.binding.save.performClick()
        waitFor { clip.isFinishing }
        // The clip's result code and intent are passed to the profile here by hand.
        shadowOf(profile).receiveResult(clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        val url = shadowOf(clip).resultIntent.getStringExtra(FeoClipPictureActivity.RESULT_DATA)!!
        waitFor { server.account(ann.id).user.avatarAddress == url }
        // The server keeps the upload under the part of the URL after /s3/, and those bytes must
        // equal the cropped file at SAVE_PATH.
        assertArrayEquals(File(clip.intent.getStringExtra(FeoClipPictureActivity.SAVE_PATH)!!).readBytes(), server.files[url.substringAfter("/s3/")])
        // Setting the photo must leave profileFinished equal to the ProFilePhoto value.
        waitFor { ann.profileFinished == ProfileFinished.ProFilePhoto.value }
        assertEquals(url, UserProviderHelper.userRepo.userModel!!.avatarAddress)
    }
}
