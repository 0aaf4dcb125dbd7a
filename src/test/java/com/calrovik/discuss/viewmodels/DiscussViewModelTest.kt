/*
 * Checks DiscussViewModel's list of discussed cards and its red dots against CalroVikServer. Setup
 * order matters: MMKV and the Retrofit base URL come first, then registration and login, and then
 * the server account for the logged-in id is paired both ways with a new partner account.
 * partnerAnswers changes only server state, so the view model sees it only on its next
 * getAllConversations call.
 */
package com.calrovik.discuss.viewmodels

import cn.belvatix.be.auth.PasswordUtils
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.discuss.network.DiscussRepository
import com.calrovik.discuss.ui.ShowDiscussRedPointEvent
import com.drake.channel.broadcastChannel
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
class DiscussViewModelTest {
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    private val user = UserRepositoryImpl(context).apply {
        runBlocking { PasswordUtils.encryptPassword("secret1").let { registerEmail("ann@example.com", it); loginWithEmail("ann@example.com", it) } }
    }
    private val me = server.account(user.userId)
    private val partner = server.newAccount().also { me.partner = it; it.partner = me }

    @After
    fun stop() = server.stop()

    /** The partner answers [card] on their phone: the card turns discussed, with a red dot for this user. */
    private fun partnerAnswers(card: Int) {
        // The answer's time is the current epoch seconds.
        partner.answers[card] = CalroVikServer.Answer(listOf(1), null, (System.currentTimeMillis() / 1000).toInt())
        // Server-side red dot for this user; the test expects every one cleared by the end.
        me.redDots += card
    }

    @Test
    fun theListFollowsTheDiscussedCardsAndOpeningOneClearsItsRedDot() {
        val events = broadcastChannel.openSubscription()
        val viewModel = DiscussViewModel(user, DiscussRepository(context))
        viewModel.getAllConversations()
        // No card is listed as discussed before the partner answers.
        assertEquals(emptyList<Int>(), awaitIdle { viewModel.conversationInfoList.value }.pairedCards.map { it.id })
        partnerAnswers(3)
        partnerAnswers(8)
        // Clearing the value makes awaitIdle wait for the fresh load instead of returning the
        // earlier list.
        viewModel.conversationInfoList.value = null
        viewModel.getAllConversations()
        assertEquals(setOf(3, 8), awaitIdle { viewModel.conversationInfoList.value }.pairedCards.filter { it.redDot }.map { it.id }.toSet())
        // Each call clears one card's red dot, both on the server and in the shown list.
        viewModel.updateCardRedPointToServer(8)
        viewModel.updateCardRedPointToServer(3)
        awaitIdle { viewModel.conversationInfoList.value?.pairedCards?.takeIf { cards -> cards.none { it.redDot } } }
        assertEquals(emptySet<Int>(), me.redDots)
        // Of the red-point events broadcast, the first must be false for the empty list, the
        // second true for the two new dots, and the last false once both are cleared; any events
        // in between are not checked.
        assertEquals(listOf(false, true, false), generateSequence { events.tryReceive().getOrNull()?.event }.filterIsInstance<ShowDiscussRedPointEvent>().map { it.needShow }.toList().let { listOf(it.first(), it[1], it.last()) })
    }
}
