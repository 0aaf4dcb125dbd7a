/*
 * Checks the game's view models and result page without the full app. Each player signs in, loads
 * card 11 as the intro does, and uploads answers, and the progress that comes back is drawn by
 * GameResultActivity's background composable. Ann and Bob are made partners on the server
 * replacement as fields. One UserRepositoryImpl then signs in as each of them in turn, setting the
 * other as partner. Requests resume on the main looper, so settle runs that looper until a result
 * appears.
 */
package com.miratec.calrovik.pairgame

import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.server.CalroVikServer
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import com.miratec.util.GsonUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GameViewModelTest {
    @get:Rule val compose = createComposeRule()
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
        // The compose rule's host activity, which the app's manifest doesn't list.
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }
    private val userRepo = UserRepositoryImpl(context)
    private val ann = server.newAccount("ann@example.com", "pw").apply { user.nickname = "Ann" }
    /**
     * Each is set as the other's partner on the server before any sign-in.
     */
    private val bob = server.newAccount("bob@example.com", "pw").apply { user.nickname = "Bob"; partner = ann; ann.partner = this }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [done], as the view models' requests resume there. */
    private fun settle(done: () -> Boolean) {
        awaitIdle { done().takeIf { it } }
    }

    /** Signs in as [email], loads the game card as the intro does, plays it and returns the progress play ends with. */
    private fun play(email: String, self: List<Int>, guess: List<Int>): PairedCardProgress {
        val user = runBlocking { userRepo.loginWithEmail(email, "pw") }
        // The partner is whichever of the two is not signed in; for example, signing in as Bob
        // sets Ann.
        userRepo.updatePartner(listOf(ann, bob).first { it.id != user.id }.user)
        var card: PairedCardProgress? = null
        // The callback fills card once card 11's progress arrives.
        GameIntroViewModel(userRepo).getGameProgress(11) { card = it }
        settle { card != null }
        val game = GameViewModel(userRepo)
        val json = GsonUtil.gson
        // The card and its questions reach the game as JSON extras. initQuestionState must accept
        // them before any answers are uploaded.
        assertTrue(game.initQuestionState(Intent().putExtra("content", json.toJson(card!!.pairedCard)).putExtra("list", json.toJson(card!!.pairedGameQuestions))))
        game.uploadAnswers(11, self, guess)
        settle { game.progress.value != null }
        // The progress as it stands after this player's upload.
        return game.progress.value!!
    }

    /** Draws the result page of [progress] as the signed-in user. */
    private fun showResult(progress: PairedCardProgress) {
        // The activity is only built, never created, so its fields are set by hand. Only its
        // composable is drawn, inside the rule's host.
        val page = Robolectric.buildActivity(GameResultActivity::class.java).get().apply {
            userRepository = userRepo
            userBindingRepository = UserBindingRepositoryImpl(userRepo)
            gameCardProgress = progress
        }
        compose.setContent { page.GetBackground() }
    }

    @Test
    fun bothAnswersGiveEachScoreAndTheWinner() {
        // Ann picks 0 and 1 and guesses 2 and 3; Bob picks 2 and 0 and guesses 0 and 1. Matching
        // guesses to picks position by position, Ann gets 1 (the 2) and Bob gets 2, so Bob wins 2
        // to 1.
        play("ann@example.com", listOf(0, 1), listOf(2, 3))
        showResult(play("bob@example.com", listOf(2, 0), listOf(0, 1)))
        compose.onNodeWithText("Bob won!").assertExists()
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("1").assertExists()
    }

    @Test
    fun equalScoresGiveEven() {
        play("ann@example.com", listOf(0, 1), listOf(2, 3))
        // Bob now guesses 0 and 0, which matches only Ann's first pick, while Ann's guesses still
        // match Bob's first pick, so both score 1.
        showResult(play("bob@example.com", listOf(2, 0), listOf(0, 0)))
        compose.onNodeWithText("It's a tie!").assertExists()
    }

    @Test
    fun partnerStillPlayingGivesTheWaitingPageAndCanBeNudged() {
        val progress = play("ann@example.com", listOf(0, 1), listOf(2, 3))
        // With only Ann played, the card's status is the self-finished one, and the result page
        // then shows the waiting text.
        assertEquals(PairedCard.FinishStatus.SelfFinish.value, progress.pairedCard.finishStatus)
        showResult(progress)
        compose.onNodeWithText("We'll let you know when Bob has played too.").assertExists()
        // A new model sends the nudge for card 11; the server replacement records it in Bob's
        // nudges.
        GameViewModel(userRepo).sendPushToPartner(11)
        settle { 11 in bob.nudges }
        assertTrue(11 in bob.nudges)
    }
}
