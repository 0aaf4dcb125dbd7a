/*
 * Drives the subscription paywall with AppSession for an account that has no purchase on the
 * server. Without BillingClient.payNextFlow, tapping Continue leaves the user unpaid. With it, the
 * purchase is confirmed, recorded on the server and the status screen is shown. The second test
 * then reaches the terms screen through profile and About and opens the store page. After
 * cancelRenewal and a pause and resume, it waits for CancelSubscribeDialog.
 */
package com.miratec.prime

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.android.billingclient.api.BillingClient
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.next
import com.miratec.calrovik.tap
import com.miratec.calrovik.waitFor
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class PaywallJobsTest {
    private val session = AppSession()
    private val server = session.server
    private val ann = server.newAccount("ann@example.com", "pw")
    /**
     * Logged in before the session starts, so the first screen is chosen for this unpaid user.
     */
    private val user = UserProviderHelper.userRepo.apply { runBlocking { loginWithEmail("ann@example.com", "pw") } }

    @After
    fun stop() = session.stop()

    private fun opened() = session.next()

    /** An unpaid user's app opens on the paywall; its plans, once loaded. */
    private fun paywall() = (session.start() as PrimeSignUpActivity).also { waitFor { it.selectPrice.value != null } }

    @Test
    fun storeAsItComesLeavesThePaywallUnpaid() {
        val paywall = paywall()
        // payNextFlow was never called here, so the store is left as it starts.
        tap("Continue")
        assertFalse(paywall.isFinishing)
        // No activity was started, and neither the local prime state nor the server purchase
        // changed.
        assertNull(shadowOf(session.app).nextStartedActivity)
        assertFalse(user.isPrime())
        assertNull(server.account(ann.id).purchase)
    }

    @Test
    fun purchaseIsConfirmedThenCancelled() {
        // Called before the paywall opens, so it covers the flow that Continue starts.
        BillingClient.payNextFlow(session.app)
        paywall()
        tap("Continue")
        val status = opened() as PrimeStatusActivity
        waitFor { user.isPrime() }
        // The close button must be showing once prime is confirmed.
        assertTrue(status.binding.ivClose.isShown)
        // The server's transaction token is needed later to cancel the renewal.
        val token = server.account(ann.id).purchase!!.transactionToken

        // Terms, where a renewing subscription can be cancelled in the Play store.
        OpenProfileAction()
        opened()
        tap("About")
        opened()
        tap("Terms of service")
        val terms = opened() as TermsOfServiceActivity
        // The cancel area fills in after the subscription loads, so its child count tells when it
        // is ready.
        waitFor { terms.binding.cancelSubscribe.childCount > 0 }
        terms.binding.cancelSubscribe.findViewById<View>(R.id.cancel)!!.performClick()
        // The cancel tap must open a page hosted on play.google.com.
        assertEquals("play.google.com", shadowOf(session.app).nextStartedActivity.data?.host)
        BillingClient.cancelRenewal(session.app, token)
        // The dialog is expected only after this pause and resume, which come after renewal was
        // cancelled.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(terms); callActivityOnResume(terms) }
        waitFor { terms.supportFragmentManager.fragments.any { it is CancelSubscribeDialog } }
    }
}
