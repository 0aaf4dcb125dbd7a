/*
 * Turns a purchase history query into SubscribeProduct values for recently bought records and
 * consumes each of those purchases. Records are filtered by age, then mapped from their first
 * product id, their token and their purchase time. The coroutine is resumed with that list
 * straight away. Consumption runs in separate coroutines launched in LoginScope, so the result
 * neither waits for it nor reflects its outcome.
 */
package com.miratec.googlesubscribe

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.consumePurchase
import com.miratec.common.util.launchWithCatch
import com.miratec.primebase.inter.SubscribeProduct
import com.miratec.user.LoginScope
import com.miratec.util.time.toLongTimestamp
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RecentPurchaseListener(
    private val continuation: CancellableContinuation<List<SubscribeProduct>>,
    private val client: BillingClient,
) :
    PurchaseHistoryResponseListener {

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchases: MutableList<PurchaseHistoryRecord>?,
    ) {
        if (!continuation.isActive) {
            return
        }

        val records = purchases ?: return
        // A failed query or an empty history gives an empty list.
        if (billingResult.responseCode != BillingResponseCode.OK || records.isEmpty()) {
            return continuation.resume(emptyList())
        }
        // keep only purchases made within the last day
        val rec1 = mutableListOf<PurchaseHistoryRecord>()
        records.forEach {
            val now = System.currentTimeMillis()
            // A record's age is the current time minus purchaseTime. The comparison is strict, so
            // a record whose age equals the 86400.toLongTimestamp() threshold is dropped.
            if (now - it.purchaseTime < 86400.toLongTimestamp()) {
                rec1.add(it)
            }
        }

        val result =
            rec1.map { purchase ->
                val productId = purchase.products.first()
                val token = purchase.purchaseToken
                val time = purchase.purchaseTime

                LoginScope.launchWithCatch {
                    val consumeParam = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    val result2 = client.consumePurchase(consumeParam)
                    // Each consume call only logs its result, and nothing here checks it.
                    Logger.i("consume $result2")
                }

                SubscribeProduct(productId, token, time)
            }
        continuation.resume(result)
    }
}
