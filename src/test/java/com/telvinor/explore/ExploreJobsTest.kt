/*
 * UI tests of the Explore tab for a signed-in paired user, read through Compose semantics instead
 * of views. nodes() finds the Compose host under a view, lays it out and lists its semantics
 * nodes; scrollTo and texts build on it. openExplore taps the tab and waits for the page. The
 * tests then check three things: the quiz list tabs against the answers the server holds, the
 * layout of a type card, and that card pictures reach Coil's memory cache.
 */
package com.telvinor.explore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import coil.Coil
import com.calrovik.quiz.QuizIntroActivity
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.await
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.next
import com.miratec.calrovik.opened
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import com.miratec.calrovik.waitToShow
import com.miratec.common.MainTab
import com.miratec.prime.ui.PrimeSignUpActivity
import com.miratec.server.CalroVikServer.Answer
import com.telvinor.explore.ui.ExploreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Compose elements drawn under this view, laid out as the next frame would. */
@OptIn(ExperimentalComposeUiApi::class)
private fun View.nodes() = generateSequence(listOf(this)) { views -> views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
    .flatten().filterIsInstance<ViewRootForTest>().first().also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)

/** Scrolls the Compose list under this view to its [index]th item, as a swipe does. */
private fun View.scrollTo(index: Int) = nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)

/** The texts shown under this view. */
private fun View.texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

@RunWith(AppRunner::class)
class ExploreJobsTest {
    private val session = AppSession()
    /**
     * Signed in at construction, before start(); the returned record holds the answers and partner
     * the tests edit.
     */
    private val ann = session.signInPaired()

    @After
    fun stop() = session.stop()

    private fun text(id: Int) = session.app.getString(id)

    /** Taps the Explore tab on the main screen; its page, once it shows the header and the three card types (then the label's cards). */
    private fun openExplore(main: Activity): View {
        ((main as MainActivity).binding.bnvMain.getChildAt(0) as ViewGroup).getChildAt(MainTab.Explore.ordinal).performClick()
        // The bottom bar's first child holds the tab items in MainTab order. The wait ends only
        // when an ExploreFragment is resumed, and the page is returned once the game category text
        // shows.
        return await { main.supportFragmentManager.fragments.firstOrNull { it is ExploreFragment && it.isResumed } }.requireView()
            .also { waitToShow(text(R.string.category_game)) }
    }

    @Test
    fun exploreTabOpensTheQuizListWhoseTabsHoldTheCardsByProgress() {
        // Quizzes: 8 Ann answered, 9 both did, 10 (prime) nobody.
        ann.answers[8] = Answer(listOf(1), null, 1)
        ann.answers[9] = Answer(listOf(1), null, 1)
        ann.partner!!.answers[9] = Answer(listOf(1), null, 1)
        val explore = openExplore(session.start())
        // Scrolling to the third item brings the daily question card into the list; scrolling back
        // to 0 puts the quiz category in reach before it is tapped.
        explore.scrollTo(2)
        waitToShow("What made you smile today?")
        explore.scrollTo(0)
        tap(text(R.string.category_quiz))
        val page = session.next().window.decorView
        val quizzes = listOf("How well do we listen?", "Balancing work and us", "How strong is our trust?")
        // Keeps only the three quiz titles among the page's texts and waits until exactly the
        // given one shows, so cards from other tabs must be gone.
        fun shows(title: String) = await { page.texts().filter { it in quizzes }.takeIf { it == listOf(title) } }
        // The first tab shows only quiz 10, which nobody answered; In progress holds quiz 8,
        // answered by Ann alone; Completed holds quiz 9, answered by both.
        shows(quizzes[2])
        tap(text(R.string.convlist_inprogress))
        shows(quizzes[0])
        tap(quizzes[0])
        assertEquals(QuizIntroActivity::class.java.name, session.opened().component!!.className)
        tap(text(R.string.convlist_completed))
        shows(quizzes[1])
        tap(text(R.string.convlist_new))
        shows(quizzes[2])
        tap(quizzes[2])
        // The unanswered prime quiz opens the prime sign-up screen instead of the quiz intro.
        assertEquals(PrimeSignUpActivity::class.java.name, session.opened().component!!.className)
    }

    @Test
    fun exploresTypeCardsWrapTheirDescriptionBesideTheIcon() {
        val explore = openExplore(session.start())
        // density converts dp to the pixels of positionInRoot and size; at density 2 the 102dp gap
        // below is 204 px.
        val dp = explore.resources.displayMetrics.density
        fun SemanticsNode.right() = positionInRoot.x + size.width
        // The game card's description wraps between its 15dp margin and the 72dp icon, 20dp from the card's end.
        val description = explore.nodes().first { text(R.string.game_desc) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Walks up from the description, starting with itself, to the first node with a click
        // action, taken as the card.
        val card = generateSequence(description) { it.parent }.first { SemanticsActions.OnClick in it.config }
        assertEquals(card.positionInRoot.x + 15 * dp, description.positionInRoot.x, 1f)
        // The right edge must end at least 20 + 72 + 10 = 102dp before the card's end: the end
        // margin, the icon and a 10dp gap. The left edge may differ from card plus 15dp by up to 1
        // px.
        assertTrue(description.right() <= card.right() - (20 + 72 + 10) * dp)
    }

    @Test
    fun todaysCardsAndExploresListShowTheContentsPictures() {
        // The pictures the app loaded and holds to show.
        fun loaded(picture: String) = await { Coil.imageLoader(session.app).memoryCache!!.keys.firstOrNull { it.key.endsWith("/$picture") } }
        val main = session.start()
        waitToShow(text(R.string.daily_conversation))
        // The main screen's today card picture must be loaded before Explore is opened.
        loaded("card-bg.png")
        val explore = openExplore(main)
        explore.scrollTo(2)
        waitToShow("What made you smile today?")
        loaded("card.png")
    }
}
