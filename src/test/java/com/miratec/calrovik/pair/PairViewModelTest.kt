/*
 * Drives PairViewModel directly against the server replacement, without the full app: renaming,
 * the pairing page's visit time, pairing two accounts by code, and the error for a bad code. Each
 * test starts the server and runs on the plain BaseApplication. MMKV and Retrofit are pointed at
 * the server, and the test builds its own user repository. The model's requests resume on the main
 * looper, so every check first runs that looper through settle. One repository signs accounts in
 * turn, so the model acts for whoever signed in last.
 */
package com.miratec.calrovik.pair

import androidx.lifecycle.request.DataLoadState
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairCodeInfo
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.server.CalroVikServer
import com.miratec.user.UserRepositoryImpl
import com.tencent.imsdk.v2.ImService
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PairViewModelTest {
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        // Requests then go over HTTPS to the replacement's host under /v1/.
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    private val userRepo = UserRepositoryImpl(context)
    /**
     * Every account made here shares this one encrypted password.
     */
    private val password = PasswordUtils.encryptPassword("secret1")

    @After
    fun stop() = server.stop()

    /**
     * Registers, then signs in, so the new account becomes the repository's current user; returns
     * its id.
     */
    private fun signUp(email: String) = runBlocking { userRepo.registerEmail(email, password); userRepo.loginWithEmail(email, password).id }

    /**
     * A new model for each call, over the shared repository, so no earlier result is observed.
     */
    private fun model() = PairViewModel(userRepo, PairPartnerRepository(context, userRepo))

    private fun signIn(email: String) = runBlocking { userRepo.loginWithEmail(email, password).id }

    /** Runs the main looper until [done], as the view model's requests resume there. */
    private fun settle(done: () -> Boolean) {
        awaitIdle { done().takeIf { it } }
    }

    private fun pairInfo(): PairCodeInfo {
        val model = model().apply { getPairInfo() }
        // The wait ends once partnerInfo stops loading; anything but a success then fails the cast
        // below.
        settle { !model.partnerInfo.value.isLoading() }
        return (model.partnerInfo.value as DataLoadState.DataLoadSuccess).value
    }

    private fun toastAfterPairing(code: String): String? {
        // The toast history is cleared so that the latest toast belongs to this attempt.
        ShadowToast.reset()
        val model = model()
        model.pairCode(code)
        settle { ShadowToast.getTextOfLatestToast() != null }
        // After a rejected code, the pair result is false, not just unset.
        assertEquals(false, model.pairResult.value)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun nicknameGoesToTheAccountAndTheChatProfile() {
        val id = signUp("ann@example.com")
        // Signs in to the chat service too, since the nickname is checked on the chat profile as
        // well.
        V2TIMManager.getInstance().login("$id", ImService.userSig("$id"), null)
        val model = model()
        model.updateUserName("Ann")
        settle { model.updateUserNameResult.value == true }
        assertEquals("Ann", server.account(id).user.nickname)
        assertEquals("Ann", ImService.nicknames["$id"])
    }

    @Test
    fun introVisitTimeReachesTheServer() {
        val id = signUp("ann@example.com")
        model().updateEnterPairPageLastTime(1234)
        // The update gives no result to watch, so the server's copy is polled instead.
        settle { server.account(id).enterPairPageTime == 1234 }
        assertEquals(1234, server.account(id).enterPairPageTime)
    }

    @Test
    fun twoAccountsPairByCodeAndEachSeesTheOther() {
        val ann = signUp("ann@example.com")
        // Ann's code is read while she is signed in. Bob then signs up, becoming the current user
        // who enters it.
        val code = pairInfo().pairCode
        val bob = signUp("bob@example.com")
        val model = model()
        model.pairCode(code)
        settle { model.pairResult.value == true }
        assertEquals(ann, userRepo.partnerUser?.id)
        // Signing back in as Ann checks the pairing from her side, through both the server's pair
        // info and the repository.
        signIn("ann@example.com")
        assertEquals(bob, pairInfo().partnerUser?.id)
        assertEquals(bob, userRepo.partnerUser?.id)
    }

    @Test
    fun wrongOrOwnCodeShowsTheServersError() {
        signUp("ann@example.com")
        val code = pairInfo().pairCode
        // A made-up code and one's own code both get the same server message. For example, Ann
        // entering her own code is refused.
        assertEquals("This code does not exist", toastAfterPairing("000000"))
        assertEquals("This code does not exist", toastAfterPairing(code))
        assertNull(userRepo.partnerUser)
    }
}
