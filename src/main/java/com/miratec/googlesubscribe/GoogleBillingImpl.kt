/*
 * Each store operation first awaits client(), which builds the BillingClient once and suspends on
 * startConnection, handing BillingStateListener the connectRef that holds the waiting
 * continuation. When no client is available, each method returns an empty list or a failure code.
 * Callback-based store calls become suspend functions through suspendCancellableCoroutine.
 * querySkuDetails fills productDetails, which subscribe depends on, so details must be queried
 * before a purchase is launched. Purchase results arrive in onPurchasesUpdated and are sent to
 * every listener in queryCallbackListener.
 */
package com.miratec.googlesubscribe

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.belvatix.be.model.subscription.SubscriptionPlans
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.primebase.entity.model.SkuDetailsModel
import com.miratec.primebase.inter.IBilling
import com.miratec.primebase.inter.SubscribeProduct
import com.orhanobut.logger.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * IBilling on Google Play. The client is built and connected on first use; purchase results reach
 * the waiting subscribe calls through [queryCallbackListener] as (code, token or debug message).
 * The store's product details say which plans can be bought; prices come with the backend's plans.
 */
class GoogleBillingImpl(
    private val context: Context,
    private val userBindingRepository: UserBindingRepository,
    private val userRepository: UserRepository,
) : IBilling, PurchasesUpdatedListener {

    /**
     * Iteration works on a snapshot, so listeners can be added or removed while onPurchasesUpdated
     * is looping over them.
     */
    val queryCallbackListener = CopyOnWriteArrayList<(Int, String) -> Unit>()
    private var billingClient: BillingClient? = null
    /**
     * Holds the continuation of the latest connection attempt and is passed to
     * BillingStateListener, so the connection result can resume the client() call that is waiting.
     */
    private val connectRef = AtomicReference<Continuation<Boolean>?>()
    /**
     * Filled by querySkuDetails and keyed by product id. subscribe fails with ITEM_UNAVAILABLE for
     * any id that was never queried.
     */
    private val productDetails = mutableMapOf<String, ProductDetails>()
    /** The backend's plans with their prices, for callers that know only a product id. */
    private val pricedPlans = mutableMapOf<String, SubscriptionPlans>()

    /** The connected client, or null when the store cannot be reached. */
    private suspend fun client(): BillingClient? {
        // The builder's listener is this object, so purchase updates come to onPurchasesUpdated.
        val client = billingClient ?: BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        billingClient = client
        if (client.isReady) return client
        val connected = suspendCancellableCoroutine { continuation ->
            connectRef.set(continuation)
            client.startConnection(BillingStateListener(connectRef, this))
        }
        // After a failed connection the client stays stored, so the next call retries
        // startConnection on that same client.
        return client.takeIf { connected }
    }

    /**
     * Only drops the reference. endConnection also closes the connection, and the next client()
     * call builds a fresh client.
     */
    fun clearBillingClient() {
        billingClient = null
    }

    override fun endConnection() {
        billingClient?.endConnection()
        clearBillingClient()
    }

    override fun endConnectionImm() = endConnection()

    /** A free trial is offered to a store account that has never subscribed. */
    override fun hasFreeTrialChance() = userBindingRepository.getSetState(HISTORY_PRODUCTS).isNullOrEmpty()

    override suspend fun queryHistorySubscribeProductList(): List<String> {
        val client = client() ?: return emptyList()
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(ProductType.SUBS).build()
        // A null record list counts as empty, and each record can name several products, so their
        // ids are flattened into one list. The response code is not checked.
        val products = suspendCancellableCoroutine { continuation ->
            client.queryPurchaseHistoryAsync(params) { _, records -> continuation.resume(records.orEmpty().flatMap { it.products }) }
        }
        // Saved as a set for hasFreeTrialChance. An empty history saves an empty set, which still
        // counts as a trial chance.
        userBindingRepository.saveState(HISTORY_PRODUCTS, products.toSet())
        return products
    }

    override suspend fun queryRecentPurchaseList(): List<SubscribeProduct> {
        val client = client() ?: return emptyList()
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(ProductType.SUBS).build()
        return suspendCancellableCoroutine { client.queryPurchaseHistoryAsync(params, RecentPurchaseListener(it, client)) }
    }

    override suspend fun queryActiveSubscribeList(): List<SubscribeProduct> {
        val client = client() ?: return emptyList()
        return suspendCancellableCoroutine { client.queryPurchasesAsync(subscriptions(), ActiveSubscribeListener(it, this)) }
    }

    override suspend fun isAutoRenewing(token: String): Boolean {
        val client = client() ?: return false
        return suspendCancellableCoroutine { client.queryPurchasesAsync(subscriptions(), AutoRenewingListener(it, token)) }
    }

    /** The plans the store offers, in the backend's order; lifetime plans are one-time products. */
    override suspend fun querySkuDetails(subscriptionPlansList: List<SubscriptionPlans?>): List<SkuDetailsModel> {
        // A plan that has a currency counts as priced and is cached by product id. A plan without
        // one is replaced by the cached priced plan if there is one, or else kept as it is.
        // Example: once p1 has been seen with a price, a later call where p1 has no currency uses
        // the cached p1.
        val plans = subscriptionPlansList.filterNotNull().map { plan ->
            plan.takeIf { it.currency != null }?.also { pricedPlans[it.productId] = it } ?: pricedPlans[plan.productId] ?: plan
        }
        val client = client() ?: return emptyList()
        queryHistorySubscribeProductList()
        // Renewing plans are queried as subscriptions and the others as one-time products, with
        // one store request per type, because a single request takes products of only one type.
        plans.groupBy { if (IsRenewalPlan(it)) ProductType.SUBS else ProductType.INAPP }.forEach { (type, group) ->
            val products = group.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId).setProductType(type).build() }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            // The requests are awaited one after another. Each returned detail is stored under its
            // product id, and a product the store does not know is simply absent from the list.
            suspendCancellableCoroutine { continuation ->
                client.queryProductDetailsAsync(params) { _, list -> continuation.resume(list) }
            }.forEach { productDetails[it.productId] = it }
        }
        // Keeps only plans that have details, including details stored by earlier calls, and keeps
        // the backend's order.
        return plans.filter { it.productId in productDetails }.map { plan ->
            val period = SubscriptionPlans.Period.values().find { it.value == plan.period }?.name ?: ""
            SkuDetailsModel(plan.productId, plan, period, plan.price, plan.currency ?: "USD")
        }
    }

    /** Returns OK with the purchase token, or the store's code with its message. */
    override suspend fun subscribe(
        activity: FragmentActivity,
        productId: String,
        source: PrimeSource,
        activityId: Int,
    ): Pair<Int, String> {
        val client = client() ?: return Pair(BillingResponseCode.SERVICE_DISCONNECTED, "billing unavailable")
        val details = productDetails[productId] ?: return Pair(BillingResponseCode.ITEM_UNAVAILABLE, productId)
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // For a subscription, the first offer's token is used. One-time products have no
        // subscription offers, so no token is set for them.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        return suspendCancellableCoroutine { continuation ->
            val ref = AtomicReference<Continuation<Pair<Int, String>>?>(continuation)
            val listenerRef = AtomicReference<((Int, String) -> Unit)?>()
            val listener = InnerSubscribeListener(ref, listenerRef, this)
            // The listener is built before its own reference is filled, so the reference is set
            // here, before the listener can be called.
            listenerRef.set(listener)
            queryCallbackListener.add(listener)
            continuation.invokeOnCancellation(SubscribeCancellationHandler(this, listener, ref, listenerRef))
            val result = client.launchBillingFlow(activity, params)
            // A failed launch is passed to the listener at once with the store's code and message,
            // so the caller does not wait for a purchase update.
            if (result.responseCode != BillingResponseCode.OK) listener(result.responseCode, result.debugMessage)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val purchase = purchases?.firstOrNull()
        if (billingResult.responseCode == BillingResponseCode.OK && purchase != null) {
            handlePurchase(purchase)
            // Every registered listener receives the result, not only the subscribe call that
            // started this flow.
            queryCallbackListener.forEach { it(BillingResponseCode.OK, purchase.purchaseToken) }
        } else {
            // An OK code that comes with no purchase is reported as USER_CANCELED, so listeners
            // never see OK without a token.
            val code = if (billingResult.responseCode == BillingResponseCode.OK) BillingResponseCode.USER_CANCELED else billingResult.responseCode
            queryCallbackListener.forEach { it(code, billingResult.debugMessage) }
        }
    }

    /** Acknowledges a paid purchase, which the store would otherwise refund after three days. */
    fun handlePurchase(purchase: Purchase) {
        // Pending purchases and purchases that are already acknowledged are skipped.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Uses the current client without connecting it, so nothing is acknowledged after the
        // client has been cleared. The result is only logged.
        billingClient?.acknowledgePurchase(params) { Logger.i("acknowledge $it") }
    }

    private fun subscriptions() = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()

    private companion object {
        const val HISTORY_PRODUCTS = "google_history_subscribe_products"
    }
}
