/*
 * Reports billing-service connection events both to a coroutine waiting in ref and to
 * GoogleBillingImpl. Each callback resumes the stored continuation and then clears ref, so a later
 * setup or disconnect event finds null and leaves it alone.
 */
package com.miratec.googlesubscribe

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.belvatix.android.tool.ToolException
import com.orhanobut.logger.Logger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingStateListener(
    private val ref: AtomicReference<Continuation<Boolean>?>,
    private val billing: GoogleBillingImpl,
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        Logger.i("googlebilling disconnected")
        ref.get()?.let {
            it.resume(false)
            ref.set(null)
        }
        // On disconnect the waiter gets false, and billing.clearBillingClient is called even when
        // no coroutine was waiting.
        billing.clearBillingClient()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        Logger.i("googlebilling setup $result")
        ref.get()?.let {
            it.resume(result.responseCode == BillingResponseCode.OK)
            ref.set(null)
        }
        // A failed setup is also reported through ToolException, with upload set to false.
        if (result.responseCode != BillingResponseCode.OK) {
            val e =
                IllegalStateException("onBillingSetupFinished responseCode:${result.responseCode} debugMessage:${result.debugMessage}")
            // the second parameter is left at its default
            ToolException.printStackTrace("GoogleBillingConnectFailed", throwable = e, upload = false)
        }
    }
}
