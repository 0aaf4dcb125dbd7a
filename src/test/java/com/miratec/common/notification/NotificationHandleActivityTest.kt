/*
 * Checks where NotificationHandleActivity sends a tap on a notification link. When signed in, a
 * route link opens the main screen and then the routed screen, with the link's query passed as
 * extras, and a web link opens the web view screen. When signed out, the tap opens sign-in. Three
 * bare activities are bound to the route paths before each test. tap() reads every started intent
 * back in start order.
 */
package com.miratec.common.notification

import android.app.Activity
import android.content.Intent
import com.miratec.base.BaseApplication
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.CommonTestApp
import com.miratec.common.util.route
import com.miratec.common.webview.BaseWebViewActivity
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import com.miratec.user.di.UserProviderHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class NotificationHandleActivityTest {
    /**
     * A bare activity bound to a route path, so a test can see only which screen was started.
     */
    class Main : Activity()
    class Profile : Activity()
    class SignIn : Activity()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun routes() {
        BaseApplication.instance.appStart = true
        route("/app/MainActivity", Main::class.java)
        route("/me/ProfileActivity", Profile::class.java)
        route("/signin/SigninStartActivity", SignIn::class.java)
    }

    /** Taps a notification with [link]; the screens it opened, first to last. */
    private fun tap(link: String): List<Intent> {
        // Builds the handler with the link extra; setup runs it through to resumed.
        val handler = Robolectric.buildActivity(
            NotificationHandleActivity::class.java, Intent(app, NotificationHandleActivity::class.java).putExtra("notificationLink", link)
        ).setup().get()
        // The handler finishes itself after dispatching the link.
        assertTrue(handler.isFinishing)
        // Robolectric hands back the latest started intent first, so reversing the list gives
        // first to last.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
    }

    @Test
    fun signedInTapOpensTheLinkOverTheMainScreen() {
        // Fetching the user's details from a running server stores a signed-in user; after that
        // the server is no longer needed.
        val server = CalroVikServer.start()
        DefaultMMKVManager.INSTANCE.put("host", server.host)
        CommonNetworkInitializer.resetNetworkHost()
        runBlocking { UserProviderHelper.userRepo.getUserDetailInfoFromService(server.newAccount().id) }
        server.stop()

        // A route link opens the main screen first and the routed screen over it.
        val (main, profile) = tap("bmt://route/me/ProfileActivity?tab=2")
        assertEquals(listOf(Main::class.java.name, Profile::class.java.name), listOf(main, profile).map { it.component?.className })
        // The link's query value arrives as a string extra.
        assertEquals("2", profile.getStringExtra("tab"))
        // A web link opens only the web view screen, with the URL passed as an extra.
        val web = tap("https://example.com/news").single()
        assertEquals(BaseWebViewActivity::class.java.name to "https://example.com/news", web.component?.className to web.getStringExtra("webViewUrl"))
    }

    @Test
    fun signedOutTapOpensSignIn() {
        // With no user stored, sign-in is the only screen started.
        assertEquals(listOf(SignIn::class.java.name), tap("bmt://route/me/ProfileActivity").map { it.component?.className })
    }
}
