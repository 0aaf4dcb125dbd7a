/*
 * Defines an ARouter provider contract for looking up and opening activity and Prime plan pages.
 * The companion resolves the implementation by route path on every call and forwards to it. If the
 * route yields no provider of this type, each helper returns null or does nothing.
 */
package com.miratec.common.arouter

import cn.belvatix.be.model.ABTestSubscriptionPlan
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.const_.PrimeSource

interface IActivityPlanProvider : IProvider {

    /**
     * 异步查询当前应该展示的活动页（继承自订阅页）
     */
    suspend fun queryActivityPlan(): ABTestSubscriptionPlan?

    /**
     * 获取缓存的当前应该展示的活动页（继承自订阅页）
     */
    fun getCachedActiveActivityPlan(): ABTestSubscriptionPlan?

    /**
     * 跳转到活动页
     */
    fun jumpToActivityPage(activity: ABTestSubscriptionPlan, source: PrimeSource)

    /**
     * 异步查询Prime页面AB测试
     */
    suspend fun queryPrimePlan(): ABTestSubscriptionPlan?

    companion object {
        fun getActivityPlanProvider(): IActivityPlanProvider? {
            // navigation() returns the provider registered for this path, and the safe cast turns
            // a missing or mismatched result into null.
            return ARouter.getInstance().build("/prime/provider/ActivityPlan").navigation() as? IActivityPlanProvider
        }

        suspend fun queryActivityPlan(): ABTestSubscriptionPlan? {
            return getActivityPlanProvider()?.queryActivityPlan()
        }

        fun jumpToActivityPage(activity: ABTestSubscriptionPlan, source: PrimeSource) {
            getActivityPlanProvider()?.jumpToActivityPage(activity, source)
        }
    }
}
