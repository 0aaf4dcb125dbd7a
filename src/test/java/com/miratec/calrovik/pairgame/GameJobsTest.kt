package com.miratec.calrovik.pairgame

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.Screens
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

    @After
    fun stop() = session.server.stop()

    @Test
    fun aGameThePartnerPlayedFirstGoesThroughThePreResultToTheScores() {
        val ann = session.signInPaired()
        // Bob likes staying at home and ice cream, and guessed the same of Ann.
        ann.partner!!.answers[11] = CalroVikServer.Answer(listOf(1, 1), listOf(1, 1), 1)
        screens.start(Intent(session.app, GameIntroActivity::class.java).putExtra("content", """{"id":11,"type":3,"titleKey":"Favorite Things"}"""))
        assertTrue(screens.next() is GamePlayActivity)
        compose.tap("Let's begin")
        compose.tap("At home")
        compose.tap("Ice cream")
        compose.tap("Start")
        compose.tap("At home")
        compose.tap("Ice cream")
        assertTrue(screens.next() is GamePreResultActivity)
        compose.tap("See the result")
        assertTrue(screens.next() is GameResultActivity)
        assertEquals(listOf(1, 1), ann.answers[11]!!.partner)
        compose.tap("It's a tie!")
    }
}
