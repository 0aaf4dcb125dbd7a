/*
 * Checks the main screen for a signed-in user who is paired on the server replacement. It covers
 * switching tabs, leaving with back, and the Discuss tab's red dot. The session is built, and Ann
 * is signed in with Bob as partner, as fields before each test, so every launch starts already
 * signed in.
 */
package com.miratec.calrovik.main

import android.view.View
import android.view.ViewGroup
import com.calrovik.discuss.ui.DiscussFragment
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.await
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.today.TodayFragment
import com.miratec.common.MainTab
import com.miratec.me.main.UsFragment
import com.miratec.server.CalroVikServer
import com.telvinor.explore.ui.ExploreFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class MainJobsTest {
    private val session = AppSession()
    private val ann = session.signInPaired()

    @After
    fun stop() = session.stop()

    /**
     * The bottom bar's first child holds one view per tab in MainTab's order, so a tab's ordinal
     * picks its button.
     */
    private fun MainActivity.tab(tab: MainTab) = (binding.bnvMain.getChildAt(0) as ViewGroup).getChildAt(tab.ordinal)

    @Test
    fun fourTabsSwitchOnTapAndBackTwiceLeaves() {
        val main = session.start() as MainActivity
        // Indexed by tab ordinal, so this lists the pages in MainTab's order.
        val pages = listOf(TodayFragment::class.java, ExploreFragment::class.java, DiscussFragment::class.java, UsFragment::class.java)
        // Tabs are tapped from last to first, ending on the first tab. After each tap, the wait
        // lasts until exactly one resumed fragment is that tab's page.
        for (tab in MainTab.values().reversed()) {
            main.tab(tab).performClick()
            await { main.supportFragmentManager.fragments.singleOrNull { it.isResumed }?.takeIf { pages[tab.ordinal].isInstance(it) } }
        }
        // The first back press must leave the screen open; only the second finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun discussRedPointShowsForACardThePartnerAnswered() {
        // Bob's answer to card 8 and a red dot for card 8 on Ann's account exist on the server
        // before the app starts.
        ann.partner!!.answers[8] = CalroVikServer.Answer(listOf(1), null, 1)
        ann.redDots += 8
        val main = session.start() as MainActivity
        // The dot's parent is the view whose visibility is awaited.
        val dot = main.tab(MainTab.Discuss).requireViewById<View>(R.id.dot).parent as View
        await { dot.takeIf { it.visibility == View.VISIBLE } }
    }
}
