package app.billing

import com.android.billingclient.api.BillingResult

/**
 * Answer to a product details query: the result and the products found (empty or null when none).
 */
class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails?>?
)
