/*
 * Checks QuizViewModel's answer upload, finish statuses, compared result and nudges against
 * CalroVikServer, without launching screens except for one composed result background. Ann and Bob
 * are created on the server and paired both ways. play() signs one of them in through the shared
 * UserRepositoryImpl, sets the other as partner, loads card 8's progress as the intro would and
 * uploads answers. When a test plays Ann and then Bob, the second upload sees the first, so Bob's
 * progress compares both.
 */
package com.calrovik.quiz

import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.SelfFinish
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.TwoPeopleFinish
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
class QuizViewModelTest {
    @get:Rule val compose = createComposeRule()
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
        // The compose rule's host activity, which the app's manifest doesn't list.
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }
    /**
     * One repository serves both players, and play logs in again and resets the partner on each
     * call.
     */
    private val userRepo = UserRepositoryImpl(context)
    private val ann = server.newAccount("ann@example.com", "pw").apply { user.nickname = "Ann" }
    private val bob = server.newAccount("bob@example.com", "pw").apply { partner = ann; ann.partner = this }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [done], as the view models' requests resume there. */
    private fun settle(done: () -> Boolean) {
        awaitIdle { done().takeIf { it } }
    }

    /** Signs in as [email], loads quiz card 8 as the intro does and sends [answers] as play does. */
    private fun play(email: String, answers: List<Int>): QuizViewModel {
        runBlocking { userRepo.loginWithEmail(email, "pw") }
        // The partner is whichever of Ann and Bob is not signing in.
        userRepo.updatePartner(listOf(ann, bob).first { it.user.email != email }.user)
        var card: PairedCardProgress? = null
        // The callback fills card once the request resumes on the main looper, which settle runs.
        QuizIntroViewModel(userRepo).getQuizProgress(8) { card = it }
        settle { card != null }
        val json = GsonUtil.gson
        return QuizViewModel(userRepo).apply {
            // initQuestionState reads the card and its questions from the intent's JSON extras and
            // reports success, which the test requires.
            assertTrue(initQuestionState(Intent().putExtra("content", json.toJson(card!!.pairedCard)).putExtra("list", json.toJson(card!!.pairedGameQuestions))))
            uploadAnswers(8, answers)
            // progress stays null until the upload's response arrives.
            settle { progress.value != null }
        }
    }

    @Test
    fun onePartnersAnswersGiveSelfFinishAndTheNudgeReachesThePartner() {
        val quiz = play("ann@example.com", listOf(0, 1, 2))
        assertEquals(SelfFinish.value, quiz.progress.value!!.pairedCard.finishStatus)
        quiz.sendPushToPartner(8)
        settle { 8 in bob.nudges }
        assertTrue(8 in bob.nudges)
    }

    @Test
    fun bothAnswersGiveTheComparedResult() {
        play("ann@example.com", listOf(0, 1, 2))
        // Bob plays second, so his progress holds his own answers and Ann's as pairAnswerSelf.
        val result = play("bob@example.com", listOf(4, 1, 3)).progress.value!!
        assertEquals(TwoPeopleFinish.value, result.pairedCard.finishStatus)
        assertEquals(listOf(4, 1, 3), result.answerSelf)
        assertEquals(listOf(0, 1, 2), result.pairAnswerSelf)
        assertEquals(listOf(67, 25), listOf(result.satisfaction, result.pairSatisfaction))
        // The activity is built but not created: its repositories and progress are set by hand,
        // and only its GetBackground composable is rendered in the compose rule's host.
        val page = Robolectric.buildActivity(QuizResultActivity::class.java).get().apply {
            userRepository = userRepo
            userBindingRepository = UserBindingRepositoryImpl(userRepo)
            quizCardProgress = result
        }
        compose.setContent { page.GetBackground() }
        compose.onNodeWithText("3. I can bring up hard topics without fear.").assertExists()
        // The partner's nickname, set to Ann when her account was created, appears in this label.
        compose.onNodeWithText("Talk it over with Ann").assertExists()
    }

    @Test
    fun anAnswerSentTwiceKeepsTheFirst() {
        val quiz = play("ann@example.com", listOf(0, 1, 2))
        // Clearing progress makes settle wait for the second upload's response.
        quiz.progress.value = null
        quiz.uploadAnswers(8, listOf(4, 4, 4))
        settle { quiz.progress.value != null }
        assertEquals(SelfFinish.value, quiz.progress.value!!.pairedCard.finishStatus)
        // The server keeps Ann's first answers, and the second upload changes neither the finish
        // status nor the stored list.
        assertEquals(listOf(0, 1, 2), ann.answers[8]!!.self)
    }
}
