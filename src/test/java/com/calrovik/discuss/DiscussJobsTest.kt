/*
 * Exercises the Discuss tab end to end: the partner chat row, card chats opened from the
 * conversation list, the tab's red point, and messages sent before the IM login finishes.
 * AppSession signs in Ann paired with Bob. ImService serves as the IM backend and is cleared at
 * construction so no groups or messages carry over between tests. Bob's side is played by calling
 * ImService and the server APIs directly, as his phone would. discuss() must run first to start
 * the main screen and show the tab, after which openChat and send act on the list and chat
 * screens.
 */
package com.calrovik.discuss

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.compose.DesignInfoDataKey
import cn.belvatix.be.model.paired.PairedAnswers
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.discuss.ui.DiscussFragment
import com.calrovik.quiz.network.IQuizApi
import com.miratec.base.arouter.provider.ChatMessage
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.await
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.next
import com.miratec.calrovik.nodes
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.tap
import com.miratec.calrovik.texts
import com.miratec.calrovik.waitToShow
import com.miratec.common.MainTab
import com.miratec.common.tencentim.api.ITIMApi
import com.miratec.server.CalroVikServer
import com.miratec.server.CalroVikServer.Answer
import com.tencent.imsdk.v2.ImService
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A card row's unread dot has no description: the row's layout tells of it (its design info) as pinned to the row's bottom-end corner. */
private const val ROW_DOT = """[{"originAnchor":"RIGHT","targetAnchor":"RIGHT","target":"0","margin":0},{"originAnchor":"BOTTOM","targetAnchor":"BOTTOM","target":"0","margin":0}]"""

@RunWith(AppRunner::class)
class DiscussJobsTest {
    private val session = AppSession().also { ImService.clear() }
    private val ann = session.signInPaired()
    private val bob = ann.partner!!

    @After
    fun stop() = session.stop()

    /** The Discuss tab, tapped on the started main screen; the tab's red point. */
    private fun discuss(): View {
        val main = session.start() as MainActivity
        // The bottom navigation's first child holds the item views, and the tab is picked by the
        // MainTab ordinal, so it depends on the enum order matching the menu order.
        val tab = (main.binding.bnvMain.getChildAt(0) as ViewGroup).getChildAt(MainTab.Discuss.ordinal)
        tab.performClick()
        // Waits until a resumed DiscussFragment exists, so the list is showing before the test
        // taps or reads it.
        await { main.supportFragmentManager.fragments.firstOrNull { it is DiscussFragment && it.isResumed } }
        // The tests check the visibility of the returned view, which is the parent of the tab's
        // dot.
        return tab.requireViewById<View>(R.id.dot).parent as View
    }

    /** Taps [title] and opens the chat it leads to. */
    private fun openChat(title: String): TUIGroupChatActivity {
        tap(title)
        return session.next() as TUIGroupChatActivity
    }

    /** Ann types [text] and sends it; the chat's group. */
    private fun TUIGroupChatActivity.send(text: String): String {
        // The input layout's first child is the text field and its second is the send button.
        requireViewById<InputView>(com.tencent.qcloud.tuikit.tuichat.R.id.chat_input_layout).run {
            (getChildAt(0) as EditText).setText(text)
            getChildAt(1).performClick()
        }
        // The chatId extra is the IM group id, which ImService history is queried by.
        return intent.getStringExtra("chatId")!!
    }

    @Test
    fun partnerChatRowOpensTheirChatAndShowsTheirLastMessage() {
        discuss()
        val group = openChat(session.app.getString(R.string.discuss_chat_desc)).send("Hi Bob")
        // From Bob's side, the group holds exactly Ann's one message.
        assertEquals(listOf("${ann.id}" to "Hi Bob"), ImService.history("${bob.id}", group).map { it.sender to it.text })
        ImService.send("${bob.id}", group, "Hi Ann")
        // The row shows the last message as a sender prefix, a colon and the text, so a row ending
        // in ": Hi Ann" shows the list refreshed with Bob's reply.
        await { texts().firstOrNull { it.endsWith(": Hi Ann") } }
    }

    @Test
    fun conversationListOpensACardsChatWhereThePartnerReadsTheAnswer() {
        // Gives Bob an answer to card 3 on the server before the list loads; the card is then
        // opened by its title.
        bob.answers[3] = Answer(listOf(1), null, 1)
        val title = "How do you like to make up after an argument?"
        discuss()
        val group = openChat(title).send("I listen first")
        assertEquals(listOf("I listen first"), ImService.history("${bob.id}", group).map { it.text })
    }

    @Test
    fun partnersCardMessageDotGoesOnReadingAndTheirQuizDotOnOpening() {
        // Bob's phone: his message in card 3's chat, saved as his answer, and quiz 8 finished.
        val group = "3-${ann.id}-${bob.id}"
        ImService.createGroup("${bob.id}", group, "Meeting", group, "", "", listOf("${ann.id}"))
        ImService.send("${bob.id}", group, "I listen first")
        runBlocking {
            // runBlocking waits for the suspend API calls, so the server has Bob's card 3 answer
            // and his finished quiz 8 before the tab starts.
            RetrofitManager.getRetrofit(session.app, ITIMApi::class.java).saveQuestionFinishStatus(bob.id, 3, 1, ChatMessage("I listen first"))
            RetrofitManager.getRetrofit(session.app, IQuizApi::class.java).uploadAnswers(bob.id, 8, PairedAnswers().apply { answerSelf = listOf(1, 1, 1) })
        }
        val dot = discuss()
        // The tab's dot appears once the unread card message and the partner's quiz are seen.
        await { dot.takeIf { it.visibility == View.VISIBLE } }
        openChat("How do you like to make up after an argument?")
        // Opening the card's chat marks its group read for Ann.
        assertEquals(0, ImService.unread("${ann.id}", group))
        tap("How well do we listen?")
        // Opening the quiz by its title clears the last reason for the dot, so the tab's dot goes.
        await { dot.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun partnersMessagesFromBeforeTheStartShowOnTheTabTappedAtOnce() {
        // Bob's phone: a message in the partner chat and one in card 3's chat, saved as his answer.
        val chat = "0-${ann.id}-${bob.id}"
        val card = "3-${ann.id}-${bob.id}"
        for (group in listOf(card, chat)) ImService.createGroup("${bob.id}", group, "Meeting", group, "", "", listOf("${ann.id}"))
        ImService.send("${bob.id}", card, "I listen first")
        ImService.send("${bob.id}", chat, "Dinner at eight?")
        runBlocking { RetrofitManager.getRetrofit(session.app, ITIMApi::class.java).saveQuestionFinishStatus(bob.id, 3, 1, ChatMessage("I listen first")) }
        // As on a slow network, the IM signature, and so the IM login, comes once the tab has started.
        val signed = CountDownLatch(1)
        // Reflection reaches the MockWebServer behind CalroVikServer so its dispatcher can be
        // swapped.
        val web = CalroVikServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(session.server) as MockWebServer
        web.dispatcher = object : Dispatcher() {
            // Holds any user_sign request until the latch opens and passes every request, and
            // peek, on to the server's own dispatching.
            override fun dispatch(request: RecordedRequest) = session.server.also { if ("user_sign" in request.path!!) signed.await() }.dispatch(request)
            override fun peek() = session.server.peek()
        }
        val list = discuss().rootView
        // Releases the signature only after the tab has started, so messages already waiting must
        // be picked up after a late IM login.
        signed.countDown()
        waitToShow("Bob: Dinner at eight?")
        // Looks for a semantics node with layout design info whose first text is card 3's title
        // and whose design info contains ROW_DOT, meaning the row now shows its unread dot.
        await { list.nodes().firstOrNull { DesignInfoDataKey in it.config && it.texts().firstOrNull() == "How do you like to make up after an argument?" && ROW_DOT in it.config[DesignInfoDataKey].getDesignInfo(0, 0, "") } }
    }
}
