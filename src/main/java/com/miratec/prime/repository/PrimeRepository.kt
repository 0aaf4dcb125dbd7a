package com.miratec.prime.repository

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.belvatix.be.model.subscription.SubscriptionPlans
import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserRepository
import com.miratec.prime.db.PurchaseTokenDao
import com.miratec.primebase.entity.model.BillingResponse
import com.miratec.primebase.inter.IBilling
import com.miratec.primebase.inter.IPrimeApi

/**
 * Plans come from the backend, prices and payment from the store (IBilling). A store purchase only
 * makes the user prime once the backend has confirmed its token.
 */
class PrimeRepository(
    private val context: Context,
    private val billing: IBilling,
    private val userRepository: UserRepository,
    private val purchaseTokenDao: PurchaseTokenDao,
) {
    private val api: IPrimeApi
        get() = RetrofitManager.getRetrofit(context, IPrimeApi::class.java) as IPrimeApi

    suspend fun isAutoRenewing(token: String) = billing.isAutoRenewing(token)

    suspend fun getSignUpPlan(userId: Int) =
        billing.querySkuDetails(api.getSignUpPlan(userId).subscriptionPlans ?: emptyList())

    suspend fun getSubscriptionActivityPlanInfo(userId: Int) = api.getActivityPlan(userId)

    suspend fun loadSkuDetail(plans: List<SubscriptionPlans>) = billing.querySkuDetails(plans)

    /**
     * Returns the store's result code and, on success, the purchase token, which is kept until the
     * backend confirms it.
     */
    suspend fun pay(activity: FragmentActivity, sku: String, source: PrimeSource): Pair<Int, String> =
        billing.subscribe(activity, sku, source).also { (code, token) ->
            if (code == BillingResponse.OK) purchaseTokenDao.insert(token, sku)
        }

    fun hasFreeTrialQualifications() = billing.hasFreeTrialChance() && !userRepository.hasPurchased()

    /**
     * Sends the purchase to the backend and stores the status it answers; throws when the backend
     * does not make the user prime.
     */
    suspend fun checkPrimeStatus(
        userRepository: UserRepository,
        source: PrimeSource,
        activityId: Int,
        productId: String,
        token: String,
    ) {
        val userId = userRepository.userId
        api.checkPrimeStatus(userId, SubscriptionStatus().apply {
            this.productId = productId
            transactionToken = token
        })
        userRepository.savePrimeStatus(api.getPrimeStatusByToken(userId, token))
        check(userRepository.isPrime()) { "purchase of $productId not confirmed" }
        purchaseTokenDao.delete(token)
    }

    /**
     * Confirms purchases that were paid but never confirmed, e.g. when the app was closed before
     * the status page finished.
     */
    suspend fun checkMissoutPurchase(source: PrimeSource, activityId: Int) {
        purchaseTokenDao.queryAll().forEach { (token, productId) ->
            checkPrimeStatus(userRepository, source, activityId, productId, token)
        }
    }

    fun finishSession() = billing.endConnection()
}
