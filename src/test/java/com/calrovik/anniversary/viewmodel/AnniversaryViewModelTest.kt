/*
 * Runs AnniversaryViewModel against the in-process CalroVikServer with a newly registered and
 * logged-in user. The context setup must come before the user repository: MMKV is initialized and
 * Retrofit is pointed at the server's host before registration and login make requests. The test
 * saves a date twice, each time through a fresh view model, and checks that the server keeps the
 * last date while the profile-completion event is broadcast only once.
 */
package com.calrovik.anniversary.viewmodel

import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairCodeInfo
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.anniversary.network.AnniversaryRepository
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
class AnniversaryViewModelTest {
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    private val user = UserRepositoryImpl(context).apply {
        // Registers and logs in with the same encrypted password, so user.userId names a real
        // account on the server.
        runBlocking { PasswordUtils.encryptPassword("secret1").let { registerEmail("ann@example.com", it); loginWithEmail("ann@example.com", it) } }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun savingTheDateReachesTheServerAndCompletesTheProfileOnce() {
        // Subscribes before any save so every broadcast event is buffered for the check at the
        // end.
        val events = broadcastChannel.openSubscription()
        // The page loads the pair info, saves a picked day and closes; then it is opened again.
        for (day in listOf(1_600_000_000, 1_500_000_000)) {
            val viewModel = AnniversaryViewModel(user, AnniversaryRepository(context))
            viewModel.getAnniversary()
            // awaitIdle keeps running until the block gives a non-null value and returns it, here
            // the pair info loaded from the server.
            val info = awaitIdle { viewModel.anniversaryInfo.value }
            info.startTimeTogether = day
            viewModel.updateAnniversary(info)
            awaitIdle { viewModel.updateSuccess.value }
        }
        val account = server.account(user.userId)
        // The second save, 1_500_000_000, replaced the first.
        assertEquals(1_500_000_000, account.couple.startTimeTogether)
        assertEquals(PairCodeInfo.ProfileFinished.Anniversary.value, account.profileFinished)
        // tryReceive drains the buffered events without blocking and stops at the first empty
        // result. Only CompleteProfileEvent types are kept, so a single "Anniversary" shows the
        // second save sent none.
        assertEquals(listOf("Anniversary"), generateSequence { events.tryReceive().getOrNull()?.event }.filterIsInstance<CompleteProfileEvent>().map { it.type }.toList())
    }
}
