package com.miratec.calrovik.pairgame

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.Screens
import com.miratec.calrovik.shows
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import com.miratec.server.CalroVikServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class GameJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = AppSession()
    private val screens = Screens(session, compose)
    private val ann = session.signInPaired()

    @After
    fun stop() = screens.close()

    /** Opens game card 11 as Today does and plays it: at home and ice cream, for both of them. */
    private fun play() {
        screens.start(Intent(session.app, GameIntroActivity::class.java).putExtra("content", """{"id":11,"type":3,"titleKey":"Favorite Things"}"""))
        assertTrue(screens.next() is GamePlayActivity)
        compose.tap("Let's begin")
        compose.tap("At home")
        compose.tap("Ice cream")
        compose.tap("Start")
        compose.tap("At home")
        compose.tap("Ice cream")
    }

    @Test
    fun aGameThePartnerPlayedFirstGoesThroughThePreResultToTheScores() {
        // Bob likes staying at home and ice cream, and guessed the same of Ann.
        ann.partner!!.answers[11] = CalroVikServer.Answer(listOf(1, 1), listOf(1, 1), 1)
        play()
        assertTrue(screens.next() is GamePreResultActivity)
        compose.tap("See the result")
        assertTrue(screens.next() is GameResultActivity)
        assertEquals(listOf(1, 1), ann.answers[11]!!.partner)
        compose.shows(hasText("It's a tie!"))
    }

    @Test
    fun aGamePlayedAloneWaitsForThePartnerWhoCanBeNudged() {
        play()
        assertTrue(screens.next() is GameResultActivity)
        compose.tap("Nudge Bob")
        screens.await { ann.partner!!.nudges.takeIf { 11 in it } }
    }
}
