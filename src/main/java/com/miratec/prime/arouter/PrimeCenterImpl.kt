/*
 * Routes a request to show the subscription page either to a plan-specific activity page or to the
 * plain sign-up page. Every public entry point funnels into handleShowPrimePageLogic, which
 * fetches the plan through the registered IActivityPlanProvider, tries goToActivityPrimePage
 * first, and falls back to goToNormalPrimePage. The optional host activity or fragment decides how
 * the page starts. With a host, the result comes back through startActivityWithResult and is
 * turned into a PrimeStatusType for subscribeCallback. Without one, the page starts from the
 * application context and no callback fires.
 */
package com.miratec.prime.arouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.belvatix.be.model.ABTestSubscriptionPlan
import com.miratec.base.BaseApplication
import com.miratec.base.const_.PrimeSource
import com.miratec.common.arouter.IActivityPlanProvider
import com.miratec.common.util.IPrimeCenter
import com.miratec.common.util.PrimeStatusType
import com.miratec.common.util.getARouterPage
import com.miratec.common.util.getActivityByARouter
import com.miratec.common.util.startActivityWithResult
import com.miratec.common.util.toActivityIntent
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil

class PrimeCenterImpl : IPrimeCenter {

    /**
     * Keeps no state, so there is nothing to set up.
     */
    override fun init(context: Context) {
    }

    /**
     * 内置：控制 A/B Test 分支与活动页跳转
     */
    override suspend fun goToPrimePage(
        source: PrimeSource,
        extraParma:  Bundle?,
    ): Boolean {
        // Without a host there is no result path, so no callback is passed.
        return handleShowPrimePageLogic(source, extraParma, null, null, null)
    }

    override suspend fun goToPrimeWithCallback(
        source: PrimeSource,
        extraParma: Bundle?,
        hostActivity: FragmentActivity,
        subscribeCallback: (PrimeStatusType) -> Unit
    ): Boolean {
        return handleShowPrimePageLogic(source, extraParma, hostActivity, null, subscribeCallback)
    }

    override suspend fun goToPrimeWithCallback(
        source: PrimeSource,
        extraParma: Bundle?,
        hostFragment: Fragment,
        subscribeCallback: (PrimeStatusType) -> Unit
    ): Boolean {
        return handleShowPrimePageLogic(source, extraParma, null, hostFragment, subscribeCallback)
    }

    private suspend fun handleShowPrimePageLogic(
        source: PrimeSource,
        extraParma:  Bundle?,
        hostActivity: FragmentActivity?,
        hostFragment: Fragment?,
        subscribeCallback: ((PrimeStatusType) -> Unit)?
    ): Boolean {

        // If no provider is registered, the caller is told NonPrime at once and false is returned.
        // This is the only path in this method that returns false.
        val provider = IActivityPlanProvider.getActivityPlanProvider() ?: run {
            subscribeCallback?.invoke(PrimeStatusType.NonPrime)
            return false // 无法查询会员计划，提前退出
        }

        val activityPlan = provider.queryPrimePlan()

        // The activity page is tried only when the fetched plan carries subscription plans. If
        // that attempt returns false, for example because the route is not registered, control
        // drops through to the sign-up page.
        if (activityPlan?.subscriptionPlans != null) {
            if (goToActivityPrimePage(
                    source,
                    activityPlan,
                    hostActivity,
                    hostFragment,
                    subscribeCallback
                )
            ) {
                return true;
            }
        }

        goToNormalPrimePage(
            source,
            extraParma,
            hostActivity,
            hostFragment,
            activityPlan,
            subscribeCallback
        )

        return true
    }


    private suspend fun goToNormalPrimePage(
        source: PrimeSource,
        extraParma:  Bundle?,
        hostActivity: FragmentActivity?,
        hostFragment: Fragment?,
        activityPlan: ABTestSubscriptionPlan?,
        subscribeCallback: ((PrimeStatusType) -> Unit)?
    ) {
        // Builds the routed intent with the caller's extras and the source value. If the route
        // cannot be turned into an intent, the method returns without launching anything or
        // invoking the callback.
        val intent = getARouterPage("/prime/PrimeSignUpActivity").with(extraParma).withInt("source", source.value)
            .toActivityIntent(BaseApplication.instance) ?: return
        // Ignores the result code and data. After the page closes, it asks the user repository for
        // the current prime status, so a purchase made there is reported as SubscribePrime.
        val resultCallback: (Int, Intent?) -> Unit = { _, _ ->
            subscribeCallback?.invoke(if (UserProviderHelper.userRepo.isPrime()) PrimeStatusType.SubscribePrime else PrimeStatusType.NonPrime)
        }
        when {
            // The host activity takes precedence when both hosts are given.
            hostActivity != null -> hostActivity.startActivityWithResult(intent, resultCallback)
            hostFragment != null -> hostFragment.startActivityWithResult(intent, resultCallback)
            else -> BaseApplication.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {

        /**
         * Lives in the companion object so that ActivityPlanProviderImpl can open the activity
         * page directly, without a host or a callback.
         */
        suspend fun goToActivityPrimePage(
            source: PrimeSource,
            activityPlan: ABTestSubscriptionPlan,
            hostActivity: FragmentActivity?,
            hostFragment: Fragment?,
            subscribeCallback: ((PrimeStatusType) -> Unit)?
        ): Boolean {
            // Returning false lets the caller fall back to the sign-up page. This happens when the
            // plan has no subscription plans or when no activity is registered for the route.
            if (activityPlan.subscriptionPlans == null) {
                return false
            }

            // 查找对应的 Activity 跳转
            val targetActivity =
                getActivityByARouter("/prime/Online") ?: return false

            // The whole plan is serialized with Gson and passed under bundle_key_data.
            val jsonData = GsonUtil.gson.toJson(activityPlan)
            val intent =
                Intent(BaseApplication.instance, targetActivity).apply {
                    putExtra("source", source.value)
                    putExtra("bundle_key_data", jsonData)
                    putExtra("activityId", 0)
                }

            try {
                // Reads primeResult from the returned intent. A missing intent or a missing extra
                // both map to NonPrime's value, so a result with null data reports NonPrime.
                val resultCallback: (Int, Intent?) -> Unit = {
                        _, data -> subscribeCallback?.invoke(
                    PrimeStatusType.fromValue(
                        data?.getIntExtra("primeResult", PrimeStatusType.NonPrime.value) ?: PrimeStatusType.NonPrime.value
                    )
                )
                }

                when {
                    hostActivity != null -> hostActivity.startActivityWithResult(intent, resultCallback)
                    hostFragment != null -> hostFragment.startActivityWithResult(intent, resultCallback)
                    else -> {
                        // Starting an activity from the application context requires
                        // FLAG_ACTIVITY_NEW_TASK. This path delivers no result, so
                        // subscribeCallback never fires.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseApplication.instance.startActivity(intent)
                    }
                }
            }  catch (e: Exception) {
            }

            // Exceptions thrown during launch are swallowed above, so true here means the page was
            // attempted, not that it actually opened.
            return true
        }
    }
}
