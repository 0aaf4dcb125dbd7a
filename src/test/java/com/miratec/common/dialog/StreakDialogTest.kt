/*
 * Tests StreakDialog.onConversationComplete against the test server inside a bare
 * FragmentActivity. It checks that the dialog shows at most once a day, that a failed fetch
 * answers false, and that each answer reaches the callback. conversationComplete counts dialogs
 * and answers before calling the rule, then waits for either count to change. Unless a user id is
 * passed, each call creates a fresh account, which needs a running server.
 */
package com.miratec.common.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.miratec.calrovik.awaitIdle
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.CommonTestApp
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class StreakDialogTest {
    /**
     * The host is saved and the network host is reset before any repository is made.
     */
    private val server = CalroVikServer.start().also {
        DefaultMMKVManager.INSTANCE.put("host", it.host)
        CommonNetworkInitializer.resetNetworkHost()
    }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Every value the rule hands to its callback, in call order.
     */
    private val results = mutableListOf<Boolean>()

    @After
    fun stop() = server.stop()

    private fun dialogs() = activity.supportFragmentManager.fragments.count { it is StreakDialog }

    /** Calls the rule and waits for its answer: whether a new dialog came up. */
    private fun conversationComplete(userId: Int = server.newAccount().id): Boolean {
        val dialogs = dialogs()
        val answers = results.size
        StreakDialog.onConversationComplete(
            activity.lifecycleScope, activity.supportFragmentManager, AppRepository(activity), userId
        ) { results += it }
        // Waits until either a dialog was added or an answer came back.
        awaitIdle { (dialogs() != dialogs || results.size != answers).takeIf { it } }
        // True only when the number of streak dialogs rose.
        return dialogs() > dialogs
    }

    @Test
    fun showsOnceADay() {
        assertTrue(conversationComplete())
        // The first call showed a dialog without calling back; the second call on the same day
        // shows nothing and answers false.
        assertFalse(conversationComplete())
        assertEquals(listOf(false), results)

        // Backdating the last show time by one day lets the next call show the dialog again.
        DefaultMMKVManager.INSTANCE.put("streak_show_time", System.currentTimeMillis() - 86_400_000)
        assertTrue(conversationComplete())
    }

    @Test
    fun aFailedFetchAnswersFalse() {
        val userId = server.newAccount().id
        // The server is stopped before the call, so the fetch fails.
        server.stop()
        assertFalse(conversationComplete(userId))
        assertEquals(listOf(false), results)
    }
}
