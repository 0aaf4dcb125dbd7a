/*
 * Exercises buying the sign-up plan from end to end. Each test instance starts a server, points
 * the network layer at it, and registers and signs in one email user. It then builds a
 * PrimeRepository over a billing implementation bound to that user. buy() takes the first plan the
 * server offers for sign-up and runs the billing flow on a set-up activity, returning the response
 * code and the purchase token. The tests check the resulting prime status through the repository,
 * the status view model and the server's own account record.
 */
package com.miratec.prime

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import cn.belvatix.be.auth.PasswordUtils
import com.android.billingclient.api.BillingClient
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.BaseApplication
import com.miratec.base.const_.PrimeSource
import com.miratec.calrovik.awaitIdle
import com.miratec.googlesubscribe.GoogleBillingImpl
import com.miratec.prime.db.PurchaseTokenDao
import com.miratec.prime.repository.PrimeRepository
import com.miratec.prime.ui.PrimeStatusViewModel
import com.miratec.prime.util.PrimeDataUtil
import com.miratec.primebase.entity.model.BillingResponse
import com.miratec.server.CalroVikServer
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PrimePurchaseTest {
    /**
     * Property initializers run top to bottom, so the server is up and its host known before the
     * context block below points Retrofit at it.
     */
    private val server = CalroVikServer.start()
    /**
     * MMKV must be initialized and the base URL set here, before the user repository is built and
     * registers over the network in the next initializer.
     */
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    /**
     * Registration and sign-in run at construction, so every test starts with a logged-in user
     * whose userId the prime calls below use.
     */
    private val user = UserRepositoryImpl(context).apply {
        runBlocking { registerEmail("ann@example.com", PasswordUtils.encryptPassword("secret1")); loginWithEmail("ann@example.com", PasswordUtils.encryptPassword("secret1")) }
    }
    /**
     * The billing implementation and the repository share this one user repository, so a purchase
     * is tied to the signed-in account.
     */
    private val prime = PrimeRepository(context, GoogleBillingImpl(context, UserBindingRepositoryImpl(user), user), user, PurchaseTokenDao(context))
    /**
     * setup() takes the activity through its start-up lifecycle so the billing flow has a resumed
     * host to launch from.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * Fetches the sign-up plans from the server on each call; buy() purchases the first, and
     * pricesComeFromServerPlans destructures the first three.
     */
    private fun plans() = runBlocking { prime.getSignUpPlan(user.userId) }

    private fun buy() = runBlocking { prime.pay(activity, plans().first().sku, PrimeSource.SignUp) }

    /**
     * The T : Any bound makes the result non-null, so the wait ends only once the LiveData holds a
     * value.
     */
    private fun <T : Any> LiveData<T>.await(): T = awaitIdle { value }

    @Test
    fun storeAsItComesLeavesUserUnpaid() = runBlocking {
        // Without payNextFlow the billing flow ends as USER_CANCELED; the user keeps the
        // free-trial qualification, and after the missed-purchase check the status fetched from
        // the server is still not prime.
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, buy().first)
        assertTrue(prime.hasFreeTrialQualifications())
        prime.checkMissoutPurchase(PrimeSource.SignUp, 0)
        user.savePrimeStatus(user.getPrimeStatusFromServer(user.userId))
        assertFalse(user.isPrime())
    }

    @Test
    fun purchaseIsConfirmedByServerAndTurnsPrime() {
        // Called before buy(); with it the flow returns OK and a token, which refreshPrimeHistory
        // then passes on with the yearly sku.
        BillingClient.payNextFlow(context)
        val (code, token) = buy()
        assertEquals(BillingResponse.OK, code)
        val status = PrimeStatusViewModel(prime, user)
        status.refreshPrimeHistory(context, "calrovik.prime.yearly", token, PrimeSource.SignUp, 0)
        // Waiting for payLog lets the refresh finish before queryException is read; null there
        // means no query error was posted.
        status.payLog.await()
        assertEquals(null, status.queryException.value)
        assertTrue(user.isPrime())
        // The server's account must now hold this token as its purchase, and the repository must
        // report it as auto-renewing.
        assertEquals(token, server.account(user.userId).purchase?.transactionToken)
        assertTrue(runBlocking { prime.isAutoRenewing(token) })
    }

    @Test
    fun pricesComeFromServerPlans() {
        // The destructuring takes the first three plans as yearly, monthly and lifetime; the price
        // assertions hold only in that order.
        val (year, month, lifetime) = plans()
        assertEquals("$59.99", PrimeDataUtil.getTotalFee(year))
        assertEquals("$4.99/month", PrimeDataUtil.getPreMonthFee(context, year))
        // getSavePrice is an extension declared inside PrimeDataUtil, so with() brings it into
        // scope; it weighs the yearly plan against the monthly one.
        assertEquals("Save 50%", with(PrimeDataUtil) { year.getSavePrice(context, month) })
        // The lifetime plan gets no weekly fee text.
        assertEquals("", PrimeDataUtil.getPreWeekFeeWithUnit(lifetime))
    }
}
