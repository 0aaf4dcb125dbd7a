/*
 * Drives the Today tab of a running app session from end to end. Each test seeds answers on the
 * test server, starts the main screen and waits for a resumed TodayFragment. It then checks which
 * section titles appear, which screen each popular card opens, what a locked card shows, and where
 * the streak badge and the see-more button lead. today() must run before any tap or view lookup,
 * because it is what starts the main activity. The session and its paired user are built per test
 * instance, and the session is stopped after each test.
 */
package com.miratec.calrovik.today

import com.calrovik.quiz.QuizIntroActivity
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.await
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.nodes
import com.miratec.calrovik.opened
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import com.miratec.calrovik.texts
import com.miratec.calrovik.pair.SetNicknameActivity
import com.miratec.calrovik.pairgame.GameIntroActivity
import com.miratec.common.MainTab
import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.prime.ui.PrimeSignUpActivity
import com.miratec.server.CalroVikServer.Answer
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The crown has no description: the card's layout tells of it (its design info) as pinned to the card's top-end corner. */
private const val CROWN = """[{"originAnchor":"TOP","targetAnchor":"TOP","target":"0","margin":0},{"originAnchor":"RIGHT","targetAnchor":"RIGHT","target":"0","margin":23}]"""

@RunWith(AppRunner::class)
class TodayJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own session, and
     * stop() tears it down afterwards.
     */
    private val session = AppSession()
    /**
     * The signed-in account, already paired; tests reach the other member of the pair through its
     * partner.
     */
    private val ann = session.signInPaired()

    @After
    fun stop() = session.stop()

    /**
     * Starts the app, which must land on MainActivity, and waits for a TodayFragment that is
     * resumed. The cast to the nullable type gives null until such a fragment exists, so the wait
     * continues until then.
     */
    private fun today(): TodayFragment {
        val main = session.start() as MainActivity
        return await { main.supportFragmentManager.fragments.firstOrNull { it is TodayFragment && it.isResumed } as TodayFragment? }
    }

    /**
     * The intent the session reports as opened; its component names the screen that a tap led to.
     */
    private fun opened() = session.opened()

    /**
     * Resolves a string resource through the app, so expected texts match what the screens render.
     */
    private fun text(id: Int) = session.app.getString(id)

    @Test
    fun pairedUserSeesTheSectionsOfTheirCards() {
        // The partner answered card 3 and the user answered card 4. So both the list of cards to
        // nudge about and the list awaiting the partner have an entry, and their titles are shown.
        ann.partner!!.answers[3] = Answer(listOf(1), null, 1)
        ann.answers[4] = Answer(listOf(1), null, 1)
        today()
        val titles = listOf(R.string.daily_conversation, R.string.today_nudge_list_title, R.string.today_awaiting_list_title,
            R.string.tailored, R.string.mostpopular_title).map(::text)
        // Waits until every expected title is on screen at the same time; their order is not
        // checked.
        await { texts().takeIf { it.containsAll(titles) } }
    }

    @Test
    fun cardsOpenByTypeAndPrimeCardsOpenThePaywall() {
        // Someone answered the quiz 8, the game 11 and the prime game 13: they lead the popular cards.
        session.server.newAccount().answers.putAll(listOf(8, 11, 13).associateWith { Answer(listOf(1), null, 1) })
        val today = today()
        // Waits for the popular list to load.
        val popular = await { today.viewModel.popularInfo.value }
        // Invokes the click handler of each of the first four popular cards in turn, and collects
        // the class of the screen each one started, in card order.
        val pages = popular.take(4).map { PopularCardClick(it, today)(); opened().component!!.className }
        // A quiz card opens its intro, a game card opens the game intro, the prime game opens the
        // sign-up paywall, and the fourth card opens a group chat.
        assertEquals(listOf(QuizIntroActivity::class, GameIntroActivity::class, PrimeSignUpActivity::class, TUIGroupChatActivity::class).map { it.java.name }, pages)
    }

    @Test
    fun cardsShowTypeAndTitleAndALockedCardItsCrown() {
        // Another couple answered the locked game 13 alone: it leads the popular cards, answered by neither Ann nor Bob.
        session.server.newAccount().answers[13] = Answer(listOf(1), null, 1)
        val today = today()
        // Title of the locked game that leads the popular list.
        val title = "Would You Rather: Romance"
        // A card is a layout node that carries design info and also contains the title text; the
        // wait covers the list loading.
        val card = await { today.requireView().nodes().firstOrNull { DesignInfoDataKey in it.config && title in it.texts() } }
        val texts = card.texts()
        // The first text is the category label joined to the card's tag by a middle dot, and the
        // second is the title.
        assertEquals(listOf(text(R.string.category_game) + "·Sex", title), texts.take(2))
        // The answer avatars come with their label.
        assertFalse(text(R.string.answered_status) in texts)
        // The crown has no text to search for, so its placement is checked through the card's
        // design info.
        assertTrue(CROWN in card.config[DesignInfoDataKey].getDesignInfo(0, 0, ""))
    }

    @Test
    fun streakBadgeOpensTheStreakDialogWhoseButtonOpensThePairPage() {
        val today = today()
        tap("streak")
        // The streak dialog is a child fragment of TodayFragment, so it is looked up in that
        // fragment's child manager rather than the activity's.
        await { today.childFragmentManager.fragments.firstOrNull { it is StreakDialog } as StreakDialog? }
        tap(text(R.string.start_now_btn))
        // The dialog's start button leads to the screen for setting a nickname.
        assertEquals(SetNicknameActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun seeMoreOpensTheExploreTab() {
        val today = today()
        val main = today.requireActivity() as MainActivity
        // The see-more tap fires an intent aimed back at MainActivity.
        tap(text(R.string.see_more_btn))
        // MainActivity is singleTask: the running one takes the intent.
        with(InstrumentationRegistry.getInstrumentation()) {
            // Replays pause, deliver the opened intent, then resume, which is the order the
            // framework uses to hand a new intent to a running activity.
            callActivityOnPause(main)
            callActivityOnNewIntent(main, opened())
            callActivityOnResume(main)
        }
        // Waits until the main pager has switched to the Explore tab's position.
        await { main.binding.vpMain.takeIf { it.currentItem == MainTab.Explore.ordinal } }
    }
}
