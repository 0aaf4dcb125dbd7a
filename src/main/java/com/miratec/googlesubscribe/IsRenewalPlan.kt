/*
 * Treats a subscription plan as renewing when its period is anything other than the LIFETIME
 * value.
 */
package com.miratec.googlesubscribe

import cn.belvatix.be.model.subscription.SubscriptionPlans

object IsRenewalPlan : (SubscriptionPlans) -> Boolean {

    override fun invoke(plan: SubscriptionPlans): Boolean {
        return plan.period != SubscriptionPlans.Period.LIFETIME.value
    }
}
