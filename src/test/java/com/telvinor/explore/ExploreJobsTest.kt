package com.telvinor.explore

import androidx.compose.ui.semantics.SemanticsActions
import com.calrovik.quiz.QuizIntroActivity
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.main.await
import com.miratec.calrovik.main.nodes
import com.miratec.calrovik.main.signInPaired
import com.miratec.calrovik.main.tap
import com.miratec.calrovik.main.texts
import com.miratec.common.MainTab
import com.miratec.prime.ui.PrimeSignUpActivity
import com.miratec.server.CalroVikServer.Answer
import com.telvinor.explore.ui.ExploreFragment
import com.telvinor.explore.ui.ExploreListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class ExploreJobsTest {
    private val session = AppSession()
    private val ann = session.signInPaired()

    @After
    fun stop() = session.server.stop()

    private fun opened() = await { shadowOf(session.app).nextStartedActivity }

    private fun text(id: Int) = session.app.getString(id)

    @Test
    fun exploreTabOpensTheQuizListWhoseTabsHoldTheCardsByProgress() {
        // Quizzes: 8 Ann answered, 9 both did, 10 (prime) nobody.
        ann.answers[8] = Answer(listOf(1), null, 1)
        ann.answers[9] = Answer(listOf(1), null, 1)
        ann.partner!!.answers[9] = Answer(listOf(1), null, 1)
        val main = session.start() as MainActivity
        (main.binding.bnvMain.getChildAt(0) as android.view.ViewGroup).getChildAt(MainTab.Explore.ordinal).performClick()
        val explore = await { main.supportFragmentManager.fragments.firstOrNull { it is ExploreFragment && it.isResumed } }.requireView()
        // The header, the three card types, then the label's cards.
        await { explore.texts().takeIf { it.containsAll(listOf(text(R.string.category_question), text(R.string.category_game))) } }
        explore.nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(2)
        await { explore.takeIf { "What made you smile today?" in it.texts() } }
        explore.nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(0)
        await { explore.takeIf { text(R.string.category_quiz) in it.texts() } }
        explore.tap(text(R.string.category_quiz))
        val list = session.start(opened()) as ExploreListActivity
        val page = list.window.decorView
        val quizzes = listOf("How well do we listen?", "Balancing work and us", "How strong is our trust?")
        fun shows(title: String) = await { page.texts().filter { it in quizzes }.takeIf { it == listOf(title) } }
        shows(quizzes[2])
        page.tap(text(R.string.convlist_inprogress))
        shows(quizzes[0])
        page.tap(quizzes[0])
        assertEquals(QuizIntroActivity::class.java.name, opened().component!!.className)
        page.tap(text(R.string.convlist_completed))
        shows(quizzes[1])
        page.tap(text(R.string.convlist_new))
        shows(quizzes[2])
        page.tap(quizzes[2])
        assertEquals(PrimeSignUpActivity::class.java.name, opened().component!!.className)
    }
}
