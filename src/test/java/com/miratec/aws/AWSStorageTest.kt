/*
 * Checks that AWSStorage uploads a file to S3 storage at the host stored under "host" in the
 * default MMKV store, here the test server. It also checks that the callback reports success with
 * the file's public URL. The upload finishes through a callback, so a latch blocks the test until
 * the callback runs.
 */
package com.miratec.aws

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.miratec.base.BaseApplication
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AWSStorageTest {
    @Test
    fun uploadsToTheS3StorageOfTheHostSetting() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val server = CalroVikServer.start()
        MMKV.initialize(context)
        // The storage host is read from this setting, so it must be stored before uploading.
        DefaultMMKVManager.INSTANCE.put("host", server.host)
        val file = File(context.cacheDir, "a.jpg").apply { writeText("picture") }
        // The key takes the form calrovik/7/ followed by digits and .jpg, as the last assertion
        // checks.
        val key = AWSStorage.generateUploadKey("calrovik/", 7, file.path)
        var result: Pair<Boolean, String>? = null
        val done = CountDownLatch(1)
        // The callback stores the success flag and URL, then releases the latch.
        AWSStorage.uploadFile(context, file, key, "key", "secret", { ok, url -> result = ok to url; done.countDown() }, null)
        done.await()

        assertEquals(true to "https://${server.host}/s3/calrovik/$key", result)
        // The server keeps the uploaded bytes under the bucket prefix plus the key, and they match
        // the file's text.
        assertEquals("picture", String(server.files["calrovik/$key"]!!))
        assertTrue(key.matches(Regex("calrovik/7/\\d+\\.jpg")))
        server.stop()
    }
}
