/*
 * Supplies subscription plan data to other modules through IActivityPlanProvider. Plans are
 * fetched from PrimeRepository for the current user ID, with both repositories pulled from the
 * Hilt singleton graph through RepositoryEntryPoint on every query. init must run before any
 * query, because context is lateinit and is needed to reach the entry point.
 */
package com.miratec.prime.arouter

import android.content.Context
import cn.belvatix.be.model.ABTestSubscriptionPlan
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.arouter.IActivityPlanProvider
import com.miratec.prime.repository.PrimeRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityPlanProviderImpl @Inject constructor() : IActivityPlanProvider {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    private var activityCache: ABTestSubscriptionPlan? = null
    lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override suspend fun queryActivityPlan(): ABTestSubscriptionPlan? {
        // Runs the same fetch as queryPrimePlan, but a plan whose subscriptionPlans is null is
        // reported as null.
        getPrimePlanInfo().let {
            if (it.subscriptionPlans != null) {
                return it
            } else {
                return null
            }
        }
    }

    override suspend fun queryPrimePlan(): ABTestSubscriptionPlan {
        return getPrimePlanInfo()
    }

    private suspend fun getPrimePlanInfo(): ABTestSubscriptionPlan {
        // Calling this before init throws, since context has not been assigned yet.
        val accessors = EntryPointAccessors.fromApplication(
            context, RepositoryEntryPoint::class.java
        )

        return accessors.primeRepository()
            .getSubscriptionActivityPlanInfo(accessors.userRepository().userId)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RepositoryEntryPoint {
        fun userRepository(): UserRepository
        fun userBindingRepository(): UserBindingRepository
        fun primeRepository(): PrimeRepository
    }

    override fun jumpToActivityPage(
        activity: ABTestSubscriptionPlan,
        source: PrimeSource,
    ) {
        // goToActivityPrimePage is a suspend function, so it is launched in GlobalScope. With no
        // host activity or fragment, the page starts as a new task and no result or callback comes
        // back.
        GlobalScope.launch {
            PrimeCenterImpl.goToActivityPrimePage(source, activity, null, null, null)
        }
    }

    override fun getCachedActiveActivityPlan(): ABTestSubscriptionPlan? {
        return null
    }

}
