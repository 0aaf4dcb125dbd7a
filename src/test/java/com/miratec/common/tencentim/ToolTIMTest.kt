/*
 * Exercises ToolTIM's chat sign-in and group-chat launch under Robolectric, with a CalroVikServer
 * started for each test instance. Property initializers run top to bottom: the server starts, then
 * MMKV, RetrofitManager and ARouter are set up and ImService is cleared, and then bob and ann are
 * signed up, with ann naming bob as partner. Each test opens TUIGroupChatActivity from the intent
 * that jumpToGroup leaves on the shadow application. It then drives the activity's input view and
 * reads the message list back. The After hook stops the server.
 */
package com.miratec.common.tencentim

import android.widget.EditText
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairedCard
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.common.ARouterInitializer
import com.miratec.common.dialog.api.AppEntryPoint
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.server.CalroVikServer
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import com.miratec.user.di.UserEntryPoint
import com.tencent.imsdk.v2.ImService
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ToolTIMTest.App::class)
class ToolTIMTest {
    /** The app's Hilt graph, as far as ToolTIM and the chat use it. */
    class App : BaseApplication(), GeneratedComponentManager<Any> {
        /**
         * Lazy, so it is built on first use rather than while the Application object is being
         * constructed. Every entry point and signIn then share this one UserRepositoryImpl.
         */
        val repo by lazy { UserRepositoryImpl(this) }
        /**
         * Each call returns a new object implementing both entry points, but getUserRepo always
         * hands back the same lazy repo, so state stays shared.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, UserEntryPoint, AppEntryPoint {
            override fun getUserRepo() = repo
            // A new binding repository is made on each call, and each one wraps the shared repo.
            override fun getUserBindingRepo() = UserBindingRepositoryImpl(repo)
            override val appRepo = AppRepository(this@App)
        }
    }

    /**
     * Declared first so its host is known when RetrofitManager is pointed at it just below.
     */
    private val server = CalroVikServer.start()
    /**
     * This block must finish before password, bob and ann are computed, because signIn depends on
     * MMKV, the base URL and ARouter being ready.
     */
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
        ARouterInitializer().create(it)
        // Called before any sign-in in this test instance.
        ImService.clear()
    }
    private val password = PasswordUtils.encryptPassword("secret1")
    /**
     * bob passes partner 0. ann comes second and names bob's id, so she ends as the repo's
     * logged-in user and the IM login user.
     */
    private val bob = signIn("bob@example.com", 0, true)
    private val ann = signIn("ann@example.com", bob, true)

    @After
    fun stop() = server.stop()

    /** Signs in (after signing up, when new) with the partner given, and logs in to the chat as the app does. */
    private fun signIn(email: String, partner: Int, new: Boolean = false): Int = runBlocking {
        // Logging out first lets a second signIn in the same test, as in the restart test, start
        // from a signed-out repo.
        app.repo.logout()
        if (new) app.repo.registerEmail(email, password)
        // The id from the login response is the function's result, and as a string it is the
        // expected IM login user. The partner update runs only when server.accounts yields a
        // non-null entry for the id passed.
        app.repo.loginWithEmail(email, password).id.also { id ->
            server.accounts[partner]?.let { app.repo.updatePartner(it.user) }
            ToolTIM.loginTIM(app, id)
            // Blocks until V2TIMManager reports this id as the login user, so callers can open a
            // chat straight away.
            waitFor { V2TIMManager.getInstance().getLoginUser() == "$id" }
        }
    }

    private fun waitFor(done: () -> Boolean) {
        // Maps done() to true or null for awaitIdle, so false and not-yet-known look the same.
        awaitIdle { done().takeIf { it } }
    }

    private fun openChat(self: Int, partner: Int): TUIGroupChatActivity {
        // The arguments are fixed apart from self and partner. The activity started here is taken
        // off the shadow application's queue on the next line, so every open consumes exactly one
        // started intent.
        ToolTIM.jumpToGroup(3, "How do you make up?", "", self, partner, PairedCard.FinishStatus.TwoPeopleNotFinish.value, "Conflict", false)
        // setup() runs create, start, resume and makes the activity visible, so the input and
        // message views exist for send and texts.
        return Robolectric.buildActivity(TUIGroupChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Child 0 of the InputView is treated as the text field and child 1 as the send button. A
     * change to InputView's child order breaks the cast or clicks the wrong view.
     */
    private fun TUIGroupChatActivity.send(text: String) = requireViewById<InputView>(R.id.chat_input_layout).run {
        (getChildAt(0) as EditText).setText(text)
        getChildAt(1).performClick()
    }

    /**
     * Messages without a text element map to null, so they still count in the lists the tests
     * compare.
     */
    private val TUIGroupChatActivity.texts get() = requireViewById<MessageRecyclerView>(R.id.chat_message_layout).messages.map { it.textElem?.text }

    @Test
    fun partnersReachOneGroupAndReadEachOther() {
        val chat = openChat(ann, bob)
        // The reply is addressed to the group id the chat intent carries in its chatId extra, sent
        // as bob's id.
        chat.send("Hi Bob")
        // Bob, played here on the IM service, answers while Ann's chat is open.
        ImService.send("$bob", chat.intent.getStringExtra("chatId")!!, "Hi Ann")
        // Expected in send order: ann's own message, then bob's reply.
        assertEquals(listOf("Hi Bob", "Hi Ann"), chat.texts)

        // bob signs in again, this time naming ann, and his newly opened chat must show the same
        // two messages in the same order.
        signIn("bob@example.com", ann)
        assertEquals(listOf("Hi Bob", "Hi Ann"), openChat(bob, ann).texts)
    }

    @Test
    fun firstMessageAnswersTheCardOnTheServerAndShowsTheStreak() {
        val chat = openChat(ann, bob)
        chat.send("I go for a walk first")
        // Both the server answer and the StreakDialog can arrive after send returns, so the check
        // waits for both together.
        waitFor { 3 in server.account(ann).answers && chat.supportFragmentManager.fragments.any { it is StreakDialog } }
    }

    @Test
    fun chatFollowsTheNextUserAfterARestart() {
        // The IM session ends with the process, but the stored signature is still Ann's.
        TUILogin.logout(null)
        // This signIn logs bob into IM again. The sender checked below must then be bob's id and
        // not ann's.
        signIn("bob@example.com", ann)
        openChat(bob, ann).send("Hello")
        // single() fails unless exactly one message reached ImService.
        assertEquals("$bob", ImService.messages.single().sender)
    }
}
