package com.miratec.primebase.entity.model

import cn.belvatix.be.model.subscription.SubscriptionPlans

/**
 * A plan of the backend with the store's price for its product. [period] is the name of the
 * billing period (SubscriptionPlans.Period or TYPE); [priceAmountMicros] is in hundredths of the
 * currency unit, as PrimeDataUtil reads it.
 */
data class SkuDetailsModel(
    val sku: String,
    val plan: SubscriptionPlans,
    val period: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String = "USD",
) {
    val type: TYPE?
        get() = TYPE.entries.find { it.name == period }

    enum class TYPE {
        WEEKLY, MONTHLY, QUARTERLY, HALF_YEARLY, YEARLY, LIFETIME
    }
}
