/*
 * Checks the clipping screen's save path. The screen is started with a source picture and a save
 * path. When save is tapped, it writes its crop, uploads it to the test server and finishes with
 * the uploaded file's URL. The server host and a storage config are written to MMKV before the
 * activity is built, so the upload reads them.
 */
package com.miratec.common.clip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.miratec.calrovik.awaitIdle
import com.miratec.common.CommonTestApp
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class FeoClipPictureActivityTest {
    @Test
    fun savedCropIsUploadedAndItsUrlHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        val server = CalroVikServer.start()
        DefaultMMKVManager.INSTANCE.put("host", server.host)
        DefaultMMKVManager.INSTANCE.put("key_aws_config", """{"encryptedKey":"key","encryptedSecret":"secret"}""")
        val photo = File(app.cacheDir, "photo.png")
        // A 40 by 80 PNG serves as the source picture.
        photo.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val crop = File(app.cacheDir, "crop.jpg")
        val intent = Intent(app, FeoClipPictureActivity::class.java)
            .putExtra("clip_img_path", photo.path).putExtra("save_img_path", crop.path)
        // setup drives the activity through to resumed.
        val page = Robolectric.buildActivity(FeoClipPictureActivity::class.java, intent).setup().get()

        // The loading dialog's default spinner is a framework drawable class that Robolectric can't
        // load through ResourceWrapper's system class loader; Holo's spinner names no class.
        page.theme.applyStyle(android.R.style.Theme_Holo_Light, true)
        page.binding.save.performClick()
        // Waits until the screen is finishing, which comes after the upload.
        awaitIdle { page.isFinishing.takeIf { it } }
        // The server is stopped before the assertions; the files it received are still read below.
        server.stop()

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val url = shadowOf(page).resultIntent.getStringExtra(FeoClipPictureActivity.RESULT_DATA)!!
        // The part of the URL after /s3/ is the stored file's key, and its bytes must equal the
        // crop written to disk.
        assertArrayEquals(crop.readBytes(), server.files[url.substringAfter("/s3/")])
    }
}
