// Stands in for Google Play Billing 7 (com.android.billingclient:billing and billing-ktx). There is
// no Play store here, so the user has paid for nothing: the connection is set up, no product is
// owned, there is no purchase history, and a purchase flow ends USER_CANCELED. Only a test's own
// call to BillingClient.payNextFlow makes the next flow end in a purchase, which is then owned
// (cancelRenewal turns its renewal off).
// Listeners are called before the call returns.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import java.util.UUID
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener?) {
    private val account = account(context)

    var isReady = false
        private set

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context, listener)
    }

    /** OK once connected, SERVICE_DISCONNECTED before; ITEM_NOT_OWNED when found is false. */
    private fun result(found: Boolean = true) = BillingResult(
        when {
            !isReady -> BillingResponseCode.SERVICE_DISCONNECTED
            found -> BillingResponseCode.OK
            else -> BillingResponseCode.ITEM_NOT_OWNED
        }
    )

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(result())
    }

    fun endConnection() {
        isReady = false
    }

    /** One product for each id asked for. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(result(), if (isReady) params.products.mapTo(mutableListOf()) { ProductDetails(it.productId, it.productType) } else mutableListOf())

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(), if (isReady) account.owned.filterTo(mutableListOf()) { it.productType == params.productType } else mutableListOf())

    fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(
            result(),
            if (isReady) account.history.filter { it.productType == params.productType }
                .mapTo(mutableListOf()) { PurchaseHistoryRecord(it.products, it.purchaseToken, it.purchaseTime) } else null,
        )

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = result()
        if (!isReady) return result
        if (!account.payNext) {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            return result
        }
        account.payNext = false
        val product = params.productDetailsParamsList.first().productDetails
        val purchase = Purchase(
            listOf(product.productId), product.productType, UUID.randomUUID().toString(),
            System.currentTimeMillis(), product.productType == ProductType.SUBS,
        )
        account.owned += purchase
        account.history += purchase
        listener?.onPurchasesUpdated(result, mutableListOf(purchase))
        return result
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = account.owned.find { it.purchaseToken == params.purchaseToken }?.takeIf { isReady }
        purchase?.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(result(purchase != null))
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(isReady && account.owned.removeAll { it.purchaseToken == params.purchaseToken }), params.purchaseToken)

    companion object {
        /** What the Play account holds, for each app (a new one for each test's application). */
        private class Account {
            var payNext = false
            val owned = mutableListOf<Purchase>()
            val history = mutableListOf<Purchase>()
        }

        private val accounts = WeakHashMap<Context, Account>()

        @Synchronized
        private fun account(context: Context) = accounts.getOrPut(context.applicationContext) { Account() }

        fun newBuilder(context: Context) = Builder(context)

        /** Test hook, the only way to a purchase: the next purchase flow in this app pays instead of being cancelled. */
        @VisibleForTesting
        fun payNextFlow(context: Context) {
            account(context).payNext = true
        }

        /** Test hook: the user turns off the renewal of [token]'s subscription in the Play store. */
        @VisibleForTesting
        fun cancelRenewal(context: Context, token: String) = account(context).owned.filter { it.purchaseToken == token }.forEach { it.isAutoRenewing = false }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchases: MutableList<PurchaseHistoryRecord>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?) {
    override fun toString() = "ConsumeResult($billingResult, $purchaseToken)"
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult = suspendCoroutine { cont ->
    consumeAsync(params) { result, token -> cont.resume(ConsumeResult(result, token)) }
}
