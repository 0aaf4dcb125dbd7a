/*
 * Starts the whole app under AppRunner against the server replacement and checks where a launch
 * ends: a new user reaches the sign-in start screen once the server's texts arrive, and a paired
 * user with a lifetime purchase reaches the main screen. The session field is built before each
 * test, so the server and stored host exist before the Application is first asked for.
 */
package com.miratec.calrovik

import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.miratec.base.ServerStringsManager
import com.miratec.calrovik.main.MainActivity
import com.miratec.signin.SigninStartActivity
import com.miratec.user.di.UserProviderHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class AppStartTest {
    private val session = AppSession()
    private val server = session.server

    @After
    fun stop() = session.stop()

    @Test
    fun newUserReachesTheWelcomeScreenWithTheServersTexts() {
        assertTrue(session.app is CalroVikApplication)
        assertTrue(session.start() is SigninStartActivity)
        // The start's first request, the server texts, went to the server replacement.
        waitFor { ServerStringsManager.getLastRefreshTime(session.app) > 0 }
    }

    @Test
    fun pairedUserReachesTheMainScreenWithItsFourTabs() {
        val ann = server.newAccount("ann@example.com", "pw").apply {
            // The pairing is set both ways: the new account's partner is Ann, and Ann's partner is
            // the new account.
            partner = server.newAccount().also { it.partner = this }
            purchase = SubscriptionStatus().apply { productId = "calrovik.prime.lifetime" }
        }
        with(UserProviderHelper.userRepo) {
            // Signing in and storing the Prime status happen before the launch, so the app starts
            // as it would for a returning Prime user.
            runBlocking { loginWithEmail("ann@example.com", "pw"); savePrimeStatus(getPrimeStatusFromServer(ann.id)) }
        }
        val main = session.start() as MainActivity
        // The partner came from the sync on each screen's start.
        assertEquals(ann.partner!!.id, UserProviderHelper.userRepo.partnerUser?.id)
        // Both the bottom bar's menu and the pager must hold four entries.
        assertEquals(4, main.binding.bnvMain.menu.size())
        assertEquals(4, main.binding.vpMain.adapter!!.itemCount)
    }
}
