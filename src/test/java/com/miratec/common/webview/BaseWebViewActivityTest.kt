/*
 * Checks that BaseWebViewActivity opened with no active network starts the NoInternet route for a
 * result and loads nothing. When a result comes back, it loads its URL with query parameters
 * appended. The offline state and the route are set up before the activity is built.
 */
package com.miratec.common.webview

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import com.miratec.common.CommonTestApp
import com.miratec.common.util.route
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
class BaseWebViewActivityTest {
    class NoInternet : Activity()

    @Test
    fun offlinePageOpensNoInternetAndLoadsWhenItReturns() {
        val app = RuntimeEnvironment.getApplication()
        /**
         * A null active network is the offline case seen when the page is created.
         */
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        route("/other/NoInternetActivity", NoInternet::class.java)
        val intent = Intent(app, BaseWebViewActivity::class.java)
            .putExtra("webViewUrl", "https://example.com/faq").putExtra("webViewTitle", "FAQ")
        val page = Robolectric.buildActivity(BaseWebViewActivity::class.java, intent).setup().get()
        /**
         * The WebView is taken as llRoot's second child, so a layout change there breaks this
         * cast.
         */
        val web = shadowOf(page.binding.llRoot.getChildAt(1) as WebView)
        val noInternet = shadowOf(page).nextStartedActivityForResult
        /**
         * The no-internet screen must be started for a result with request code 7777.
         */
        assertEquals(NoInternet::class.java.name to 7777, noInternet.intent.component?.className to noInternet.requestCode)
        /**
         * The title comes from the extra even while offline, and the WebView has loaded nothing
         * yet.
         */
        assertEquals("FAQ" to null, page.binding.title.text to web.lastLoadedUrl)

        /**
         * A result with code 8888 and no data is enough to trigger the load.
         */
        shadowOf(page).receiveResult(noInternet.intent, 8888, null)
        /**
         * The loaded URL is the extra with theme_type, dark and version query parameters appended.
         */
        assertEquals("https://example.com/faq?theme_type=1&dark=false&version=1", web.lastLoadedUrl)
    }
}
