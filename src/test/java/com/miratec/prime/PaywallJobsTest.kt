package com.miratec.prime

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.android.billingclient.api.BillingClient
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.main.MainActivity
import com.miratec.me.R
import com.miratec.me.main.OpenProfileAction
import com.miratec.me.serviceterms.CancelSubscribeDialog
import com.miratec.me.serviceterms.TermsOfServiceActivity
import com.miratec.prime.ui.PrimeSignUpActivity
import com.miratec.prime.ui.PrimeStatusActivity
import com.miratec.user.di.UserProviderHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class PaywallJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val session = AppSession()
    private val server = session.server
    private val ann = server.newAccount("ann@example.com", "pw")
    private val user = UserProviderHelper.userRepo.apply { runBlocking { loginWithEmail("ann@example.com", "pw") } }

    @After
    fun stop() = server.stop()

    private fun tap(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }

    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { done() }

    private fun opened(): Activity = session.start(shadowOf(session.app).nextStartedActivity)

    /** The paywall, opened from the Us tab's banner. */
    private fun paywall(): PrimeSignUpActivity {
        val main = session.start() as MainActivity
        main.binding.bnvMain.selectedItemId = main.binding.bnvMain.menu.getItem(3).itemId
        tap("Claim Prime")
        return opened() as PrimeSignUpActivity
    }

    @Test
    fun storeAsItComesLeavesThePaywallUnpaid() {
        val paywall = paywall()
        tap("Continue")
        assertFalse(paywall.isFinishing)
        assertNull(shadowOf(session.app).nextStartedActivity)
        assertFalse(user.isPrime())
        assertNull(server.account(ann.id).purchase)
    }

    @Test
    fun purchaseIsConfirmedThenCancelled() {
        BillingClient.payNextFlow(session.app)
        paywall()
        tap("Continue")
        val status = opened() as PrimeStatusActivity
        until { user.isPrime() }
        assertTrue(status.binding.ivClose.isShown)
        val token = server.account(ann.id).purchase!!.transactionToken

        // Terms, where a renewing subscription can be cancelled in the Play store.
        OpenProfileAction()
        opened()
        tap("About")
        opened()
        tap("Terms of service")
        val terms = opened() as TermsOfServiceActivity
        until { terms.binding.cancelSubscribe.childCount > 0 }
        terms.binding.cancelSubscribe.findViewById<View>(R.id.cancel).performClick()
        assertEquals("play.google.com", shadowOf(session.app).nextStartedActivity.data?.host)
        BillingClient.cancelRenewal(session.app, token)
        shadowOf(terms).callOnResume()
        until { terms.supportFragmentManager.fragments.any { it is CancelSubscribeDialog } }
    }
}
