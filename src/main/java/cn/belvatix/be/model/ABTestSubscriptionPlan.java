/*
 * Holds one list of subscription plans, exposed through a getter with no setter.
 */
package cn.belvatix.be.model;

import cn.belvatix.be.model.subscription.SubscriptionPlans;
import java.util.List;

public class ABTestSubscriptionPlan {
    private List<SubscriptionPlans> subscriptionPlans;

    public List<SubscriptionPlans> getSubscriptionPlans() { return subscriptionPlans; }
}
