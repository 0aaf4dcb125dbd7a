/*
 * Sends one Feedback through FeedbackViewModel and OtherRepository to a CalroVikServer and checks
 * that the server holds exactly that entry.
 */
package com.miratec.other

import cn.belvatix.be.model.web.Feedback
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.other.api.OtherRepository
import com.miratec.server.CalroVikServer
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FeedbackViewModelTest {
    @Test
    fun feedbackReachesTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val server = CalroVikServer.start()
        MMKV.initialize(context)
        // Set before the repository and view model are made and before any request is sent.
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
        val viewModel = FeedbackViewModel(OtherRepository(context))

        viewModel.feedback(Feedback().apply { userId = 7; content = "More quizzes, please" })
        // The test takes awaitIdle's result as the success value and expects true.
        assertEquals(true, awaitIdle { viewModel.success.value })
        // single() fails unless exactly one feedback arrived, and its userId and content must
        // match what was sent.
        assertEquals(7 to "More quizzes, please", server.feedbacks.single().let { it.userId to it.content })
        server.stop()
    }
}
