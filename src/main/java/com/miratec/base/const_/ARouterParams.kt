/*
 * Holds constant string keys for passing values between screens, with a nested group of keys for
 * Prime-related arguments.
 */
package com.miratec.base.const_

object ARouterParams {
    const val BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY"
    const val SOURCE_MEAL_PLAN_QUESTION_KEY = "MEAL_PLAN_QUESTION_KEY"

    object Prime {
        const val activityId = "activityId"
        const val productId = "productId"
        const val period = "period"
        const val payedId = "payedId"
        const val source = "source"
        const val primeResult = "primeResult"
    }
}
