/*
 * A mutable bag of defaults: every field starts empty, false or 0 and is filled in by whoever
 * launches a flow. ProductDetailsParams copies its values out of its Builder once, at
 * construction.
 */
package app.billing

/**
 * What a purchase flow is started for: the product (with its offer) and the optional account,
 * replacement and personalisation details.
 */
class BillingFlowParams {
    var hasPackageName: Boolean = false
    var obfuscatedAccountId: String? = null
    var obfuscatedProfileId: String? = null
    var subscriptionUpdateParams: SubscriptionUpdateParams = SubscriptionUpdateParams()
    var skuDetailsList: List<Any?> = ArrayList()
    var offerPersonalized: Boolean = false
    var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

    class ProductDetailsParams(builder: Builder) {
        val productDetails: ProductDetails = builder.productDetails
        // A null offer token becomes "", so this field is never null.
        val offerToken: String = builder.offerToken ?: ""

        class Builder {
            /**
             * Reading it in the ProductDetailsParams constructor throws
             * UninitializedPropertyAccessException when it was never set.
             */
            lateinit var productDetails: ProductDetails
            var offerToken: String? = null
        }
    }

    /** Replacing an owned subscription: the old purchase and the replacement mode (0 none). */
    class SubscriptionUpdateParams {
        var oldPurchaseToken: String? = null
        var replacementMode: Int = 0
        var originalExternalTransactionId: String? = null
    }
}
