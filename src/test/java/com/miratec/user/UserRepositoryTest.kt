/*
 * Tests UserRepositoryImpl directly against a server started for each test instance. MMKV is
 * initialized and Retrofit's base URL set before the repository is built. signUp registers an
 * email and logs in, checking that both calls give the same id. The tests cover sign-up and
 * logout, a refused password, binding a guest to an email, pairing two accounts by code, and prime
 * status when billing fails.
 */
package com.miratec.user

import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.TemporaryUserBindRequest
import com.belvatix.android.common_network.RetrofitManager
import com.belvatix.android.common_network.vm.NetWorkException
import com.miratec.base.BaseApplication
import com.miratec.base.const_.PrimeSource
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.prime.db.PurchaseTokenDao
import com.miratec.prime.repository.PrimeRepository
import com.miratec.primebase.inter.IBilling
import com.miratec.server.CalroVikServer
import com.tencent.mmkv.MMKV
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserRepositoryTest {
    private val server = CalroVikServer.start()
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    private val repo = UserRepositoryImpl(context)
    private val password = PasswordUtils.encryptPassword("secret1")

    @After
    fun stop() = server.stop()

    /**
     * Returns the id from registration after asserting that login yields the same id, which also
     * leaves that user signed in.
     */
    private suspend fun signUp(email: String) =
        repo.registerEmail(email, password).userId.also { assertEquals(it, repo.loginWithEmail(email, password).id) }

    @Test
    fun signUpThenSignIn() = runBlocking {
        val id = signUp("ann@example.com")
        assertEquals(id, repo.userId)
        // A second repository on the same context sees the email, so the email is read from
        // storage rather than held by the first instance.
        assertEquals("ann@example.com", UserRepositoryImpl(context).email)
        repo.logout()
        assertEquals(0, repo.userId)
        // Logout resets userId to 0 yet keeps a logout record with the last email.
        assertEquals("ann@example.com", repo.userLogoutRecord?.email)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        signUp("ann@example.com")
        repo.logout()
        val error = runCatching { repo.loginWithEmail("ann@example.com", PasswordUtils.encryptPassword("secret2")) }
        // The cast throws unless login failed with a NetWorkException, which also fails the test.
        assertEquals(401, (error.exceptionOrNull() as NetWorkException).errorCode)
        assertEquals(0, repo.userId)
    }

    @Test
    fun guestBoundToEmailSignsInWithIt() = runBlocking {
        val id = repo.registerGuest("temp-1", password).userId
        repo.loginAsGuest("temp-1", "phone-1")
        assertTrue(repo.isGuest)
        // Inside apply, password names the request's own field, so the test's encrypted password
        // is reached through this@UserRepositoryTest.
        repo.bindTemporaryUser(id, TemporaryUserBindRequest().apply { email = "guest@example.com"; password = this@UserRepositoryTest.password })
        // The guest flag changes only after the user details are fetched again from the server.
        repo.getUserDetailInfoFromService(id)
        assertFalse(repo.isGuest)
        repo.logout()
        assertEquals(id, repo.loginWithEmail("guest@example.com", password).id)
    }

    @Test
    fun pairsTwoAccountsByCode() = runBlocking {
        val pair = PairPartnerRepository(context, repo)
        val ann = signUp("ann@example.com")
        val code = pair.getPartnerInfo().pairCode!!
        // signUp logs Bob in, so pairByCode runs as Bob, and Bob's partner must then be Ann.
        signUp("bob@example.com")
        pair.pairByCode(code)
        assertEquals(ann, pair.getPartnerInfo().partnerUser?.id)
    }

    @Test
    fun primeStaysUnpaidWithoutPurchase() = runBlocking {
        signUp("ann@example.com")
        // The proxy throws for every call on IBilling, including toString and hashCode, so any
        // billing use fails.
        val noStore = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IBilling::class.java)) { _, _, _ -> error("no store") } as IBilling
        val prime = PrimeRepository(context, noStore, repo, PurchaseTokenDao(context))
        // checkPrimeStatus with an unknown plan over the failing billing must fail, and the status
        // saved from the server afterwards is not prime.
        assertTrue(runCatching { prime.checkPrimeStatus(repo, PrimeSource.SignUp, 0, "not.a.plan", "token") }.isFailure)
        repo.savePrimeStatus(repo.getPrimeStatusFromServer(repo.userId))
        assertFalse(repo.isPrime())
    }
}
