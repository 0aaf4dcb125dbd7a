package com.calrovik.discuss

import android.view.ViewGroup
import android.widget.EditText
import com.calrovik.discuss.ui.DiscussFragment
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.main.await
import com.miratec.calrovik.main.signInPaired
import com.miratec.calrovik.main.tap
import com.miratec.calrovik.main.texts
import com.miratec.common.MainTab
import com.miratec.server.CalroVikServer.Answer
import com.tencent.imsdk.v2.ImService
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class DiscussJobsTest {
    private val session = AppSession().also { ImService.clear() }
    private val ann = session.signInPaired()
    private val bob = ann.partner!!

    @After
    fun stop() = session.server.stop()

    /** The Discuss tab, tapped on the started main screen. */
    private fun discuss(): android.view.View {
        val main = session.start() as MainActivity
        (main.binding.bnvMain.getChildAt(0) as ViewGroup).getChildAt(MainTab.Discuss.ordinal).performClick()
        return await { main.supportFragmentManager.fragments.firstOrNull { it is DiscussFragment && it.isResumed } }.requireView()
    }

    /** Taps [title] on [page] and opens the chat it leads to. */
    private fun openChat(page: android.view.View, title: String): TUIGroupChatActivity {
        await { page.takeIf { title in it.texts() } }.tap(title)
        return session.start(await { shadowOf(session.app).nextStartedActivity }) as TUIGroupChatActivity
    }

    /** Ann types [text] and sends it; the chat's group. */
    private fun TUIGroupChatActivity.send(text: String): String {
        requireViewById<InputView>(com.tencent.qcloud.tuikit.tuichat.R.id.chat_input_layout).run {
            (getChildAt(0) as EditText).setText(text)
            getChildAt(1).performClick()
        }
        return intent.getStringExtra("chatId")!!
    }

    @Test
    fun partnerChatRowOpensTheirChatAndShowsTheirLastMessage() {
        val page = discuss()
        val group = openChat(page, session.app.getString(R.string.discuss_chat_desc)).send("Hi Bob")
        assertEquals(listOf("${ann.id}" to "Hi Bob"), ImService.history("${bob.id}", group).map { it.sender to it.text })
        ImService.send("${bob.id}", group, "Hi Ann")
        await { page.texts().firstOrNull { it.endsWith(": Hi Ann") } }
    }

    @Test
    fun conversationListOpensACardsChatWhereThePartnerReadsTheAnswer() {
        bob.answers[3] = Answer(listOf(1), null, 1)
        val title = "How do you like to make up after an argument?"
        val group = openChat(discuss(), title).send("I listen first")
        assertEquals(listOf("I listen first"), ImService.history("${bob.id}", group).map { it.text })
    }
}
