package com.calrovik.soulmate.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.business.NewQuestionnaireResult.ResultType
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.miratec.base.user.UserRepository
import com.miratec.server.CalroVikServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoulMateViewModelTest {
    private val server = CalroVikServer.start()
    private val userId = server.newAccount().id
    private val repository = QuestionnaireRepository(ApplicationProvider.getApplicationContext())
    private val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ -> userId } as UserRepository

    init {
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }

    @After
    fun stop() = server.stop()

    /** Takes the questionnaire, picking an option by the number of options, and gives the result. */
    private fun take(pick: (Int) -> Int): Int {
        val viewModel = SoulMateViewModel(user, repository)
        viewModel.getSoulMateQuestionInfo()
        val questions = await { viewModel.soulMateQuestionInfo.value }.questionnaireQuestions
        viewModel.uploadAnswers(questions.map { pick(it.options.size) })
        return await { viewModel.progress.value }.resultType
    }

    private fun <T> await(value: () -> T?): T {
        repeat(500) { value()?.let { return it }; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        error("No answer")
    }

    private fun latest() = runBlocking { repository.getQuestionnaireResult(userId, NewQuestionnaire.Type.SoulMate.value) }.resultType

    @Test
    fun fullAnswersGiveTheServersResult() {
        assertEquals(ResultType.PerfectMatch.value, take { it - 1 })
        assertEquals(ResultType.PerfectMatch.value, latest())
    }

    @Test
    fun retakeReplacesTheResult() {
        take { it - 1 }
        assertEquals(ResultType.JointEfforts.value, take { 0 })
        assertEquals(ResultType.JointEfforts.value, latest())
    }
}
