/*
 * Answers whether the subscription with a given purchase token is auto-renewing, by resuming the
 * waiting coroutine with a Boolean built from a purchases query.
 */
package com.miratec.googlesubscribe

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AutoRenewingListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val token: String,
) :
    PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Returns without resuming when the coroutine is no longer active.
        if (!continuation.isActive) {
            return
        }
        val result =
            if (billingResult.responseCode == BillingResponseCode.OK && purchases.isNotEmpty()) {
                // Matches purchases on their token. A failed query, an empty list or no matching
                // token all give false.
                purchases.find { item ->
                    item.purchaseToken == token
                }?.isAutoRenewing ?: false
            } else {
                false
            }
        continuation.resume(result)
    }
}
