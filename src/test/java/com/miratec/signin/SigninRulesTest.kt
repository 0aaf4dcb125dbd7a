/*
 * Checks sign-in rules at the view-model level against a fresh server per test, without driving
 * any screen. start() points the network layer at that server by storing its host in MMKV and
 * resetting the host. Each test builds view models over UserProviderHelper's repository, triggers
 * a request and waits with await until the expected LiveData state appears. The tests cover
 * password checks, email and phone formats, one guest per device, onboarding answers and linking a
 * guest to an unused email.
 */
package com.miratec.signin

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairedUserInfo
import com.belvatix.android.common_network.vm.NetWorkException
import com.miratec.base.coredata.BodyStatusRepository
import com.miratec.calrovik.awaitIdle
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.CommonTestApp
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.common.dialog.api.AppRepository
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import com.miratec.signin.composeview.verifyEmailFormat
import com.miratec.signin.composeview.verifyPhoneFormat
import com.miratec.signin.link.LinkAccountViewModel
import com.miratec.signin.viewmodels.NewUserInfoViewModel
import com.miratec.signin.viewmodels.QuickStartViewModel
import com.miratec.signin.viewmodels.SignInViewModel
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.di.UserProviderHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class SigninRulesTest {
    private lateinit var server: CalroVikServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val users by lazy { UserProviderHelper.userRepo }

    @Before
    fun start() {
        server = CalroVikServer.start()
        // The host is stored first and resetNetworkHost called after it, so the network layer
        // takes this test's server.
        DefaultMMKVManager.INSTANCE.put("host", server.host)
        CommonNetworkInitializer.resetNetworkHost()
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [done]; a request error that [done] does not accept fails the test. */
    private fun ViewModel.await(done: (Throwable?) -> Boolean) {
        awaitIdle {
            val error = progressRequest.getExceptionData().value
            // If done accepts, the block yields true and the wait ends; otherwise any pending
            // error is thrown as a test failure, and with no error the block yields null so the
            // looper keeps running.
            done(error).takeIf { it } ?: error?.let { throw AssertionError(it) }
        }
    }

    /**
     * The sync calls are no-ops, so a successful login does not depend on other data calls. Each
     * call builds a new view model, so an error held by an earlier one cannot fail a later await.
     */
    private fun signIn() = SignInViewModel(app, users, object : BodyStatusRepository {
        override suspend fun syncAfterLogin() {}
        override suspend fun syncElderData() {}
        override suspend fun syncAllData(afterLogin: Boolean) {}
    }, UserBindingRepositoryImpl(users), AppRepository(app))

    @Test
    fun emailSignInChecksThePassword() {
        val account = server.newAccount("ann@example.com", PasswordUtils.encryptPassword("secret1"))
        // With the wrong password the request fails with 401 and no user is signed in; a fresh
        // view model with the right password then sets userId to the account's id.
        signIn().apply { loginWithEmail("ann@example.com", "secret2") }.await { (it as? NetWorkException)?.errorCode == 401 }
        assertEquals(0, users.userId)
        signIn().apply { loginWithEmail("ann@example.com", "secret1") }.await { users.userId == account.id }
        val unknown = signIn()
        // An unknown address must be reported through notFoundUser; a request error arriving first
        // would fail the test.
        unknown.loginWithEmail("bob@example.com", "secret1")
        unknown.await { unknown.notFoundUser.value == true }
    }

    @Test
    fun emailAndPhoneFormats() {
        assertTrue(verifyEmailFormat("ann.lee@example.co"))
        assertFalse(verifyEmailFormat("ann@example"))
        assertFalse(verifyEmailFormat("ann example.com"))
        // Country code 86 takes 11 digits: 13812345678 passes and the 10-digit 1381234567 fails.
        // Code 1 accepts the 10-digit 2015550123, which code 0 rejects.
        assertTrue(verifyPhoneFormat(86, "13812345678"))
        assertFalse(verifyPhoneFormat(86, "1381234567"))
        assertTrue(verifyPhoneFormat(1, "2015550123"))
        assertFalse(verifyPhoneFormat(0, "2015550123"))
    }

    @Test
    fun quickStartCreatesOneGuestPerDevice() {
        val quickStart = QuickStartViewModel(app, users).apply { register() }
        quickStart.await { quickStart.userLiveData.value != null }
        assertTrue(users.isGuest)
        assertEquals(null, server.account(users.userId).user.email)
        // After logout, a second quick start from the same device is refused with alreadyRegister
        // rather than creating another guest.
        users.logout()
        val again = QuickStartViewModel(app, users).apply { register() }
        again.await { again.alreadyRegister.value == true }
    }

    @Test
    fun onboardingAnswersReachTheServer() {
        // A guest is registered first so the answers are uploaded for a signed-in user.
        QuickStartViewModel(app, users).run { register(); await { users.userId != 0 } }
        val info = NewUserInfoViewModel(users, PairPartnerRepository(app, users))
        // Invalid is sent for LiveTogether and stored as its own value, as the last assertion
        // checks.
        info.uploadPairUserInfo(
            listOf(PairedUserInfo.Purpose.RepairTrust), PairedUserInfo.TogetherTime.SixMonthsToOneYear,
            PairedUserInfo.CurrentRelationship.Married, PairedUserInfo.LiveTogether.Invalid
        )
        info.await { info.success.value == true }
        val saved = server.account(users.userId).userInfo!!
        assertEquals(listOf(PairedUserInfo.Purpose.RepairTrust.value), saved.purpose)
        assertEquals(PairedUserInfo.CurrentRelationship.Married.value, saved.currentRelationship)
        assertEquals(PairedUserInfo.LiveTogether.Invalid.value, saved.liveTogether)
    }

    @Test
    fun guestLinksToAFreeEmailOnly() {
        server.newAccount("taken@example.com", "x")
        QuickStartViewModel(app, users).run { register(); await { users.userId != 0 } }
        val link = LinkAccountViewModel(users)
        // The same view model is reused, so the taken address must come back through existedUser
        // rather than as a request error, which the next await would still see and throw.
        link.linkAccount("taken@example.com", "secret1")
        link.await { link.existedUser.value == true }
        link.linkAccount("ann@example.com", "secret1")
        link.await { link.linkSuccess.value == true }
        assertEquals("ann@example.com", server.account(users.userId).user.email)
        // Linking turns the guest into a regular account bound to the new email.
        assertFalse(users.isGuest)
    }
}
