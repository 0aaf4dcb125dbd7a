package com.miratec.aws

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.miratec.mmkv.DefaultMMKVManager
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CountDownLatch
import javax.net.ssl.HttpsURLConnection
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AWSStorageTest {
    @Test
    fun uploadsToTheS3PathOfTheHostSetting() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val server = MockWebServer()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.enqueue(MockResponse())
        server.start()
        HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory())
        MMKV.initialize(context)
        DefaultMMKVManager.INSTANCE.put("host", "127.0.0.1:${server.port}")
        val file = File(context.cacheDir, "a.jpg").apply { writeText("picture") }
        val key = AWSStorage.generateUploadKey("calrovik/", 7, file.path)
        var result: Pair<Boolean, String>? = null
        val done = CountDownLatch(1)
        AWSStorage.uploadFile(context, file, key, "key", "secret", { ok, url -> result = ok to url; done.countDown() }, null)
        done.await()
        assertTrue(result.toString(), result!!.first)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertTrue(request.path!!.matches(Regex("/s3/calrovik/calrovik/7/\\d+\\.jpg")))
        assertEquals("picture", request.body.readUtf8())
        assertEquals(true to "https://127.0.0.1:${server.port}${request.path}", result)
        server.shutdown()
    }
}
