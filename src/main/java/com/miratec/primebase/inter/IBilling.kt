/*
 * Declares the billing contract callers use to start a store purchase, query past, recent and
 * active subscriptions, load product details for given plans and release the store connection.
 * Every query and purchase call is a suspend function and must run inside a coroutine.
 */
package com.miratec.primebase.inter

import androidx.fragment.app.FragmentActivity
import cn.belvatix.be.model.subscription.SubscriptionPlans
import com.miratec.base.const_.PrimeSource
import com.miratec.primebase.entity.model.SkuDetailsModel

interface IBilling {

    fun endConnection()

    fun endConnectionImm()

    fun hasFreeTrialChance(): Boolean

    suspend fun queryHistorySubscribeProductList(): List<String>

    suspend fun queryRecentPurchaseList(): List<SubscribeProduct>

    suspend fun queryActiveSubscribeList(): List<SubscribeProduct>

    suspend fun querySkuDetails(subscriptionPlansList: List<SubscriptionPlans?>): List<SkuDetailsModel>

    suspend fun subscribe(
        activity: FragmentActivity,
        productId: String,
        source: PrimeSource,
        activityId: Int = 0,
    ): Pair<Int, String>

    suspend fun isAutoRenewing(token: String): Boolean
}
