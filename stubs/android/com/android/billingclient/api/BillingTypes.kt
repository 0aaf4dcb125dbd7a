// Stands in for Google Play Billing 7's results, purchases, products and request parameters
// (com.android.billingclient:billing), as BillingClient.kt in this folder uses them.
package com.android.billingclient.api

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

class Purchase internal constructor(
    val products: List<String>,
    internal val productType: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    isAutoRenewing: Boolean,
) {
    var isAutoRenewing = isAutoRenewing
        internal set

    /** A purchase here is always paid: none is left pending. */
    val purchaseState get() = PurchaseState.PURCHASED

    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class PurchaseHistoryRecord internal constructor(val products: List<String>, val purchaseToken: String, val purchaseTime: Long)

/** A product known by its id and type alone: there is no store listing to take a price from. */
class ProductDetails internal constructor(val productId: String, val productType: String) {
    /**
     * Each subscription gets exactly one offer, whose base plan id is the product id itself; on
     * Play a subscription can have several base plans and offers with ids of their own.
     */
    val subscriptionOfferDetails =
        if (productType == BillingClient.ProductType.SUBS) listOf(SubscriptionOfferDetails(productId)) else null

    class SubscriptionOfferDetails internal constructor(val basePlanId: String) {
        val offerToken = "offer-$basePlanId"
    }
}

class QueryProductDetailsParams private constructor(internal val products: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            /**
             * An unset id or type stays an empty string here, while Play's builder throws when
             * either is missing.
             */
            fun build() = Product(productId, productType)
        }

        companion object { fun newBuilder() = Builder() }
    }

    class Builder {
        private var products = listOf<Product>()
        fun setProductList(products: List<Product>) = apply { this.products = products }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object { fun newBuilder() = Builder() }
}

class QueryPurchasesParams private constructor(internal val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object { fun newBuilder() = Builder() }
}

class QueryPurchaseHistoryParams private constructor(internal val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchaseHistoryParams(productType)
    }

    companion object { fun newBuilder() = Builder() }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails) {
        class Builder {
            private lateinit var productDetails: ProductDetails
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            /** Every product has one offer here, so the token chooses nothing. */
            fun setOfferToken(offerToken: String) = this
            fun build() = ProductDetailsParams(productDetails)
        }

        companion object { fun newBuilder() = Builder() }
    }

    class Builder {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object { fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams private constructor(internal val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object { fun newBuilder() = Builder() }
}

class ConsumeParams private constructor(internal val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object { fun newBuilder() = Builder() }
}
