/*
 * Runs RetrofitManager's Retrofit against a MockWebServer. The first test checks that a request
 * resolves against the configured base URL and carries each configured setting as a header. The
 * second checks that error replies surface as NetWorkException carrying the server's code and
 * message, or the HTTP status and reason when the body has none.
 */
package com.belvatix.android.common_network

import cn.belvatix.be.model.AppFlag
import com.belvatix.android.common_network.vm.NetWorkException
import com.miratec.base.BaseApplication
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Query

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RetrofitManagerTest {
    interface Api {
        @GET("pair/code")
        suspend fun code(@Query("user_id") userId: Int): Map<String, String>
    }

    private val server = MockWebServer()
    private fun api() = RetrofitManager.getRetrofit(RuntimeEnvironment.getApplication(), Api::class.java)

    @Test
    fun sendsSettingsToBaseUrl() = runBlocking {
        // The base URL ends in a slash so that the relative path pair/code resolves under /v1/.
        RetrofitManager.setBaseUrl(server.url("/v1/").toString())
        RetrofitManager.setAppFlag(AppFlag.PAIRED)
        RetrofitManager.setLanguage("en")
        RetrofitManager.setGooglePlayChannel(true)
        RetrofitManager.setUserId("7")
        RetrofitManager.setEncrypt("secret")
        server.enqueue(MockResponse().setBody("""{"pairCode":"AB12"}"""))
        assertEquals("AB12", api().code(7)["pairCode"])
        val request = server.takeRequest()
        assertEquals("/v1/pair/code?user_id=7", request.path)
        // The PAIRED flag goes out as 1 and the boolean channel as true; each header is checked by
        // name, in this order.
        assertEquals(
            listOf("1", "en", "true", "7", "secret"),
            listOf("app_flag", "language", "google_play_channel", "user_id", "encrypt").map { request.getHeader(it) }
        )
    }

    @Test
    fun errorReplyThrowsServerCode() = runBlocking {
        RetrofitManager.setBaseUrl(server.url("/v1/").toString())
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"errorCode":20070,"errorMsg":"paired"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        // Replies are served in enqueue order. The 400 carries a JSON body giving (20070, paired),
        // while the bare 500 falls back to the status code and MockWebServer's reason phrase,
        // Server Error.
        for ((code, msg) in listOf(20070 to "paired", 500 to "Server Error")) {
            // A missing or different exception makes the test fail at the cast.
            val e = runCatching { api().code(1) }.exceptionOrNull() as NetWorkException
            assertEquals(code to msg, e.errorCode to e.errorMsg)
        }
    }
}
