/*
 * Wraps GoogleBillingManager for the remove-ads screens, passing on the connection, the SKU query,
 * the string extraction and the purchase flow. ClientState reads readiness live from the wrapped
 * billing client. SkuResult copies the response code and the details list out of a
 * ProductDetailsResult. The companion pairs each plan's A and B SKU constants, and
 * shouldUseAlternateSku tells which member of a pair applies in the current region.
 */
package app.stats

import android.app.Activity
import app.billing.ProductDetails
import app.billing.ProductDetailsResult

/**
 * The remove-ads purchase as the screens use it: three plans (month, year, forever), each with a
 * regular SKU (A) and a higher-priced one (B) for the regions GoogleBillingManager lists as
 * supported. The billing work itself is done by [GoogleBillingManager].
 */
class BillingManager(activity: Activity) {

    val googleBillingManager = GoogleBillingManager(activity)

    /** Connection state of the underlying billing client. */
    val billingClient = ClientState()

    inner class ClientState {
        // This is a getter, so each read asks the billing client again rather than returning a
        // stored value.
        val isReady: Boolean
            get() = googleBillingManager.billingClient.isReady()
    }

    /** A response code (0 OK) with the store's message. */
    class ResultCode(val code: Int, val message: String?) {
        override fun toString(): String = "ResultCode(code=$code, message=$message)"
    }

    /** Outcome of one SKU query: its result and the product details found (null or empty when none). */
    class SkuResult(val details: ProductDetailsResult) {
        /**
         * The message is the billing result's toString, not a separate message field.
         */
        val billingResult = ResultCode(details.billingResult.responseCode, details.billingResult.toString())
        val skuDetails: List<ProductDetails?>? = details.productDetailsList
    }

    fun startConnection() = googleBillingManager.startConnection()

    /** True in the regions where the B SKUs are sold. */
    fun shouldUseAlternateSku(): Boolean = GoogleBillingManager.isSupportedRegion()

    /** True where the higher-priced B plans are offered; same test as [shouldUseAlternateSku]. */
    fun isHighPriceTier(): Boolean = shouldUseAlternateSku()

    /**
     * Suspends until querySkuDetails returns, then wraps its result so callers get both code and
     * details.
     */
    suspend fun querySku(sku: GoogleBillingManager.SkuModel): SkuResult =
        SkuResult(googleBillingManager.querySkuDetails(sku))

    /** The price to show for a queried plan: the first price phase of its subscription offer. */
    fun formatResult(result: SkuResult): String = GoogleBillingManager.extractOfferToken(result.details)

    /** Starts buying the queried plan; the outcome arrives through GoogleBillingManager. */
    fun acknowledge(result: SkuResult) = googleBillingManager.launchBillingFlow(result.details)

    companion object {
        @JvmField val MONTH_SKU_A = GoogleBillingManager.SKU_SUB_099
        @JvmField val MONTH_SKU_B = GoogleBillingManager.SKU_SUB_199
        @JvmField val YEAR_SKU_A = GoogleBillingManager.SKU_SUB_499
        @JvmField val YEAR_SKU_B = GoogleBillingManager.SKU_SUB_999
        @JvmField val FOREVER_SKU_A = GoogleBillingManager.SKU_INAPP_999
        @JvmField val FOREVER_SKU_B = GoogleBillingManager.SKU_INAPP_1499
    }
}
