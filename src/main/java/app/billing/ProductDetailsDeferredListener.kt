package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the waiting query with the first answer it gets; later answers (a timeout after the
 * real answer, for example) are ignored.
 */
class ProductDetailsDeferredListener(private val deferred: CompletableDeferred<ProductDetailsResult>) {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails?>) {
        deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
}
