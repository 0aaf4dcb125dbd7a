/*
 * Tests the Explore discussion view model against a local test server with a fixed card set.
 * Fields run top to bottom: the server starts and becomes the network host, a user registers and
 * logs in, and then the view model is built on them. The cards helper clears the list, runs one
 * load and returns the ids it yields.
 */
package com.telvinor.explore.viewmodels

import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedLabels.Label
import com.miratec.base.const_.PrimeSource
import com.miratec.calrovik.awaitIdle
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.CommonTestApp
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.prime.ui.PrimeSignUpActivity
import com.miratec.server.CalroVikServer
import com.miratec.user.di.UserProviderHelper
import com.telvinor.explore.network.ExploreRepository
import com.telvinor.explore.ui.ExploreCardClickAction
import com.telvinor.explore.ui.ExploreListActivity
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

/** The Explore view model against the server replacement (cards as in its content.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class DiscussViewModelTest {
    /**
     * The host must be stored before resetNetworkHost, or the repository built below would reach
     * the old host.
     */
    private val server = CalroVikServer.start().also {
        DefaultMMKVManager.INSTANCE.put("host", it.host)
        CommonNetworkInitializer.resetNetworkHost()
    }
    private val user = UserProviderHelper.userRepo.apply {
        runBlocking { PasswordUtils.encryptPassword("secret1").let { registerEmail("eve@example.com", it); loginWithEmail("eve@example.com", it) } }
    }
    private val viewModel = DiscussViewModel(user, ExploreRepository(RuntimeEnvironment.getApplication()))

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and user, and
     * stopping here keeps them apart.
     */
    @After
    fun stop() = server.stop()

    /** The ids of the cards [load] puts into the list. */
    private fun cards(load: DiscussViewModel.() -> Unit): List<Int> {
        // Cleared so the awaited value comes from this load, not from the list the previous call
        // left behind.
        viewModel.labelCardInfo.value = null
        viewModel.load()
        return awaitIdle { viewModel.labelCardInfo.value }.pairedCards.map { it.id }
    }

    @Test
    fun cardsByLabelAndByType() {
        assertEquals(listOf(2, 11), cards { getCardInfoByLabel(Label.Fun.value) })
        assertEquals((1..13).toList(), cards { getCardInfoByLabel(Label.All.value) })
        assertEquals(listOf(8, 9, 10), cards { getCardInfoByType(PairedCard.Type.Quiz.value) })
        viewModel.getAllTag()
        // Its cards go unchecked; the wait it makes comes before allTagList is read.
        cards { getCardInfoByType(PairedCard.Type.Game.value) }
        assertEquals("Fun", viewModel.allTagList.value!!.first { it.label == Label.Fun.value }.labelKey)
    }

    @Test
    fun eachTabListsTheCardsAtItsProgress() {
        val me = server.account(user.userId)
        // The link is set on both accounts, since progress counts answers from either side.
        val partner = server.newAccount().also { me.partner = it; it.partner = me }
        val answer = CalroVikServer.Answer(listOf(1), null, 0)
        me.answers[1] = answer
        partner.answers[2] = answer
        me.answers[3] = answer
        partner.answers[3] = answer
        // Me answered 1, the partner answered 2, and both answered 3, so status 1 gives the
        // unanswered 4 to 7, status 2 gives 1 and 2, and status 3 gives 3.
        val tabs = (1..3).map { status -> cards { getCardInfoByType(PairedCard.Type.Question.value, status = status) } }
        assertEquals(listOf(listOf(4, 5, 6, 7), listOf(1, 2), listOf(3)), tabs)
        assertEquals(listOf(1), cards { getCardInfoByLabel(Label.Communication.value, status = 2) })
    }

    @Test
    fun aPrimeCardOpensThePaywallForAnUnpaidUser() {
        val primeCard = viewModel.run { cards { getCardInfoByLabel(Label.Sex.value) }; labelCardInfo.value!!.pairedCards.first() }
        // The activity is built but not created; it only serves as the starter of the paywall
        // intent.
        val list = Robolectric.buildActivity(ExploreListActivity::class.java).get().also { it.userRepository = user }
        ExploreCardClickAction(primeCard, list, false, true, false).invoke()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PrimeSignUpActivity::class.java.name, started.component?.className)
        // getIntExtra gives 0 when the source extra is missing.
        assertEquals(PrimeSource.Explore.value, started.getIntExtra("source", 0))
    }
}
