/*
 * Tests TodayViewModel against a live test server and an in-memory Room database. Each test
 * instance starts the server, points the network layer at it, and registers and logs in one user.
 * page() builds a fresh view model and starts its data load. One test checks that the sections
 * sort cards by which member of the pair answered them. The other checks the daily completion
 * counter, the clearing of stored card counts once a day has passed, and the once-a-day login
 * counter.
 */
package com.miratec.calrovik.today

import androidx.room.Room
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairedCard.FinishStatus
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.anniversary.network.AnniversaryRepository
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.calrovik.network.TodayRepository
import com.miratec.database.AppDataBase
import com.miratec.database.model.TodayCardModel
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TodayViewModelTest {
    /**
     * Started first, because the context initialiser below reads its host; property initialisers
     * run from top to bottom.
     */
    private val server = CalroVikServer.start()
    /**
     * MMKV is initialised and the base URL is set before any repository below touches storage or
     * the network.
     */
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    private val user = UserRepositoryImpl(context).apply {
        // Registers and logs in one account synchronously, so every page sees a signed-in user.
        runBlocking { PasswordUtils.encryptPassword("secret1").let { registerEmail("day@example.com", it); loginWithEmail("day@example.com", it) } }
    }
    private val binding = UserBindingRepositoryImpl(user)
    /**
     * Main-thread queries are allowed, so the test thread can insert and query through the DAO
     * directly.
     */
    private val dao = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).allowMainThreadQueries().build().todayCardModel()

    @After
    fun stop() = server.stop()

    /**
     * Each call builds a new view model over the same repositories and database and starts its
     * load at once. Results arrive later through its value properties.
     */
    private fun page() = TodayViewModel(user, binding, TodayRepository(context, user), AnniversaryRepository(context),
        QuestionnaireRepository(context), dao).apply { getPageData() }

    @Test
    fun sectionsFollowThePairsCards() {
        val me = server.account(user.userId)
        // The first two tailored cards of a page loaded before any pairing; one is answered by the
        // user and the other by the partner.
        val (mine, partners) = page().let { awaitIdle { it.tailoredInfo.value } }
        // Creates a partner account, links both sides to each other, and has the partner answer
        // the second card.
        server.newAccount().also { it.partner = me; me.partner = it }.answers[partners.id] = CalroVikServer.Answer(listOf(1), null, 0)
        me.answers[mine.id] = CalroVikServer.Answer(listOf(1), null, 0)
        // A new page loads after the pairing and answers, so it sees both.
        val today = page()
        // A card that only the partner answered is one to nudge about, and a card that only the
        // user answered waits on the partner.
        assertEquals(listOf(partners.id), awaitIdle { today.nudgeInfo.value }.map { it.id })
        assertEquals(listOf(mine.id), awaitIdle { today.waitingInfo.value }.map { it.id })
        // In the tailored list, the user's answered card is marked as finished by self.
        assertEquals(FinishStatus.SelfFinish.value, awaitIdle { today.tailoredInfo.value }.first { it.id == mine.id }.finishStatus)
        assertTrue(awaitIdle { today.welcomeInfo.value }.isNotEmpty())
    }

    @Test
    fun countersResetOnANewDayAndGrowWithinIt() {
        val first = page()
        val daily = awaitIdle { first.dailyInfo.value }
        // Waits until the daily card reports a positive completion count.
        val start = awaitIdle { first.getCardCompleteNum(daily).takeIf { it > 0 } }
        assertTrue(start in 120..400)
        val again = page()
        // A second page on the same day reports a different count, which has grown by between 10
        // and 30.
        assertTrue(awaitIdle { again.getCardCompleteNum(daily).takeIf { it != start } } - start in 10..30)
        // Seeds a stored card record under id 999.
        runBlocking { dao.insert(TodayCardModel(999, 0, 5000)) }
        // Moves the last refresh two days back, so the next page treats the day as new.
        DefaultMMKVManager.INSTANCE.put("last_refresh_card_timemills", System.currentTimeMillis() - 2 * 86_400_000L)
        page()
        // The block yields null while row 999 still exists and true once it is gone, so this waits
        // for the new-day reset to clear stored counts.
        awaitIdle { dao.queryById(999)?.let { null } ?: true }
        // The login-day counter grows once a day.
        first.updateLoginDays()
        // A second call on the same day leaves the count at one.
        first.updateLoginDays()
        assertEquals(1, binding.getIntState("login_enter_main_page_days", 0))
        // Backdating the last visit by two days makes the next call count as a new day.
        binding.saveState("last_login_to_main_page_timestamp", System.currentTimeMillis() - 2 * 86_400_000L)
        first.updateLoginDays()
        assertEquals(2, binding.getIntState("login_enter_main_page_days", 0))
    }
}
