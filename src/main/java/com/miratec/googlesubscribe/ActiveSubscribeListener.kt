/*
 * Turns a purchases query result into a list of SubscribeProduct values and resumes the waiting
 * coroutine with it. A failed or empty query gives an empty list. Otherwise each purchase is
 * mapped from its first product id, its token and its purchase time, and any purchase not yet
 * acknowledged is first passed to billing.handlePurchase.
 */
package com.miratec.googlesubscribe

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.miratec.primebase.inter.SubscribeProduct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ActiveSubscribeListener(
    private val continuation: CancellableContinuation<List<SubscribeProduct>>,
    private val billing: GoogleBillingImpl,
) :
    PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Skips a coroutine that is already cancelled or resumed, because resuming it again would
        // fail.
        if (!continuation.isActive) {
            return
        }

        if (billingResult.responseCode != BillingResponseCode.OK || purchases.isEmpty()) {
            return continuation.resume(emptyList())
        }

        val result =
            purchases.map { purchase ->
                val productId = purchase.products.first()
                val token = purchase.purchaseToken
                val time = purchase.purchaseTime

                if (!purchase.isAcknowledged) {
                    billing.handlePurchase(purchase)
                }

                SubscribeProduct(productId, token, time)
            }
        continuation.resume(result)
    }
}
