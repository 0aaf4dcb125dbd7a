/*
 * Checks SoulMateViewModel's questionnaire flow against CalroVikServer. The view model loads the
 * questions, uploads one option index per question and reports the result type, which latest()
 * confirms by reading the stored SoulMate result through the repository. The context setup must
 * come before the user repository, which registers and logs in before any request. Each take uses
 * a new view model but the same repository.
 */
package com.calrovik.soulmate.viewmodel

import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.business.NewQuestionnaireResult.ResultType
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.server.CalroVikServer
import com.miratec.user.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SoulMateViewModelTest {
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    private val user = UserRepositoryImpl(context).apply {
        runBlocking { PasswordUtils.encryptPassword("secret1").let { registerEmail("ann@example.com", it); loginWithEmail("ann@example.com", it) } }
    }
    private val repository = QuestionnaireRepository(context)

    @After
    fun stop() = server.stop()

    /** Takes the questionnaire, picking an option by the number of options, and gives the result. */
    private fun take(pick: (Int) -> Int): Int {
        val viewModel = SoulMateViewModel(user, repository)
        viewModel.getSoulMateQuestionInfo()
        val questions = awaitIdle { viewModel.soulMateQuestionInfo.value }.questionnaireQuestions
        // pick receives each question's option count, so { it - 1 } answers with the last option
        // and { 0 } with the first.
        viewModel.uploadAnswers(questions.map { pick(it.options.size) })
        // awaitIdle returns the progress once the upload response has set it.
        return awaitIdle { viewModel.progress.value }.resultType
    }

    /**
     * Reads the server's stored SoulMate result for this user directly, without a view model.
     */
    private fun latest() = runBlocking { repository.getQuestionnaireResult(user.userId, NewQuestionnaire.Type.SoulMate.value) }.resultType

    @Test
    fun fullAnswersGiveTheServersResult() {
        assertEquals(ResultType.PerfectMatch.value, take { it - 1 })
        assertEquals(ResultType.PerfectMatch.value, latest())
    }

    @Test
    fun retakeReplacesTheResult() {
        take { it - 1 }
        // A retake choosing first options replaces the earlier PerfectMatch, both in the response
        // and in what the server stores.
        assertEquals(ResultType.JointEfforts.value, take { 0 })
        assertEquals(ResultType.JointEfforts.value, latest())
    }
}
