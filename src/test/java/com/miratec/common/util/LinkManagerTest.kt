/*
 * Checks how LinkManager.handleLink turns a link into a started activity, read back from the
 * shadow application's queue of started intents. A web link starts BaseWebViewActivity with the
 * URL as an extra. A route link starts its path with each query pair as a string extra. A route to
 * a sign-in-guarded path first starts the sign-in route and is replayed once the main screen is
 * created.
 */
package com.miratec.common.util

import android.app.Activity
import com.miratec.common.CommonTestApp
import com.miratec.common.webview.BaseWebViewActivity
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
class LinkManagerTest {
    /**
     * Empty activities that route() registers as targets, so the started class name tells which
     * path was opened.
     */
    class Main : Activity()
    class Profile : Activity()
    class SignIn : Activity()

    /**
     * Each call removes one intent from the queue, so the asserts must follow the order in which
     * activities were started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun webLinkOpensTheWebPage() {
        LinkManager.handleLink("https://example.com/help")
        val page = started()
        assertEquals(BaseWebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://example.com/help", page.getStringExtra("webViewUrl"))
    }

    @Test
    fun routeLinkOpensItsPathWithItsQueryAsExtras() {
        // Both query pairs, webViewUrl and webViewTitle, must come out as string extras of the
        // same names.
        LinkManager.handleLink("bmt://route/common/MiratecWebViewActivity?webViewUrl=https://example.com&webViewTitle=Help")
        val page = started()
        assertEquals(BaseWebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://example.com" to "Help", page.getStringExtra("webViewUrl") to page.getStringExtra("webViewTitle"))
    }

    @Test
    fun pathNeedingSignInWaitsForTheMainScreen() {
        // All three paths are registered because the profile link involves the sign-in and main
        // routes as well as its own.
        route("/app/MainActivity", Main::class.java)
        route("/me/ProfileActivity", Profile::class.java)
        route("/signin/SigninStartActivity", SignIn::class.java)
        LinkManager.handleLink("bmt://route/me/ProfileActivity?tab=2")
        // The first start is the sign-in route, not the profile.
        assertEquals(SignIn::class.java.name, started().component?.className)

        // Creating Main releases the held profile link.
        Robolectric.buildActivity(Main::class.java).create()
        val page = started()
        assertEquals(Profile::class.java.name, page.component?.className)
        // The query value tab=2 arrives as the string extra "2".
        assertEquals("2", page.getStringExtra("tab"))
    }
}
