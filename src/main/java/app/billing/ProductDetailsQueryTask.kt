package app.billing

import com.android.billingclient.api.b_2
import java.util.concurrent.Callable

/**
 * Looks up the details of the asked products. The store knows none of them for this client, so
 * the listener gets OK with an empty list, which callers treat as "product not found".
 */
class ProductDetailsQueryTask(
    private val client: BillingClientImpl,
    private val params: QueryProductDetailsParams,
    private val listener: ProductDetailsDeferredListener
) : Callable<Any?> {
    override fun call(): Any? {
        client.logSuccess(LogEvents.success(7))
        listener.onProductDetailsResponse(b_2.i, ArrayList())
        return null
    }
}

/**
 * Runs when a store query took too long (kind 0: product details); the listener gets
 * SERVICE_TIMEOUT and no products.
 */
class QueryTimeoutTask(
    private val kind: Int,
    private val client: BillingClientImpl,
    private val listener: ProductDetailsDeferredListener
) : Runnable {
    override fun run() {
        client.logFailure(LogEvents.failure(24, 7, b_2.k))
        listener.onProductDetailsResponse(b_2.k, ArrayList())
    }
}
