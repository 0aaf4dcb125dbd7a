/*
 * Plays the soul-mate questionnaire through its screens as a prime user and checks the result type
 * passed to the result page. It then retakes the questionnaire from the result sheet with the
 * opposite answers. take() starts on an intro already shown, taps the same option on every
 * question and reads the result type from the result activity's JSON "content" extra.
 */
package com.calrovik.soulmate

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import cn.belvatix.be.model.business.NewQuestionnaireResult.ResultType
import com.calrovik.soulmate.ui.SoulMateIntroActivity
import com.calrovik.soulmate.ui.SoulMatePreResultActivity
import com.calrovik.soulmate.ui.SoulMateResultActivity
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.Screens
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import com.miratec.util.GsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import cn.belvatix.be.model.business.NewQuestionnaireResult

@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class SoulMateJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = AppSession()
    private val screens = Screens(session, compose)

    @After
    fun stop() = screens.close()

    /** Plays the questionnaire from its intro with [option] on every question; the result shown. */
    private fun take(option: String): Int {
        compose.tap("Let's begin")
        screens.next()
        // Five taps, one for each question, with each tap moving on to the next question.
        repeat(5) { compose.tap(option) }
        assertTrue(screens.next() is SoulMatePreResultActivity)
        compose.tap("See the result")
        val result = screens.next() as SoulMateResultActivity
        // The result page gets the questionnaire result as JSON in its content extra, and only its
        // result type is returned.
        return GsonUtil.gson.fromJson(result.intent.getStringExtra("content"), NewQuestionnaireResult::class.java).resultType
    }

    @Test
    fun aPrimeUserSeesTheResultAndRetakes() {
        session.signInPaired(prime = true)
        screens.start(Intent(session.app, SoulMateIntroActivity::class.java))
        // Answering "Completely" throughout gives PerfectMatch.
        assertEquals(ResultType.PerfectMatch.value, take("Completely"))
        // The result sheet is pulled up to its Retake button.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).performSemanticsAction(SemanticsActions.Expand)
        compose.tap("Retake")
        // Retake returns to the intro, where take can start again.
        assertTrue(screens.next() is SoulMateIntroActivity)
        // "Not at all" throughout gives JointEfforts, replacing the first result.
        assertEquals(ResultType.JointEfforts.value, take("Not at all"))
    }
}
