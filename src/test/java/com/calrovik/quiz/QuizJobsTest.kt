package com.calrovik.quiz

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.Screens
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class QuizJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = AppSession()
    private val screens = Screens(session, compose)

    @After
    fun stop() = screens.close()

    @Test
    fun aQuizPlayedAloneEndsOnTheWaitPageWhoseNudgeReachesThePartner() {
        val ann = session.signInPaired()
        // Today's card click opens the intro with the card as "content".
        screens.start(Intent(session.app, QuizIntroActivity::class.java).putExtra("content", """{"id":8,"type":2}"""))
        compose.tap("Start")
        screens.next()
        compose.tap("Let's begin")
        // Each page's first face ("strongly disagree").
        repeat(3) { compose.tap(hasClickAction() and hasAnyAncestor(hasScrollAction())) }
        assertTrue(screens.next() is QuizPreResultActivity)
        compose.tap("See the result")
        assertTrue(screens.next() is QuizResultActivity)
        assertEquals(listOf(0, 0, 0), ann.answers[8]!!.self)
        compose.tap("Nudge Bob")
        screens.await { ann.partner!!.nudges.takeIf { 8 in it } }
    }
}
