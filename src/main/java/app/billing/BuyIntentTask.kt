/*
 * Both tasks are Callables for BillingClientImpl.executeAsync, and both return the same fixed
 * bundle from unavailableBuyIntent. Only sku, productType and the client's library version affect
 * the answer.
 */
package app.billing

import android.os.Bundle
import java.util.concurrent.Callable

/**
 * Asks the store for the intent that starts buying [sku] (of [productType]) with the plain API
 * (version [apiVersion]). The store's purchase service is not reachable from this client, so the
 * answer bundle always carries BILLING_UNAVAILABLE (3) and no BUY_INTENT.
 */
class BuyIntentTask(
    private val client: BillingClientImpl,
    private val sku: String,
    private val productType: String,
    private val apiVersion: Int
) : Callable<Bundle> {
    override fun call(): Bundle = unavailableBuyIntent(client, sku, productType)
}

/**
 * Same as [BuyIntentTask] with the extra parameters (account, offer tokens, proxy package...).
 */
class BuyIntentExtraParamsTask(
    private val client: BillingClientImpl,
    private val apiVersion: Int,
    private val sku: String,
    private val productType: String,
    private val flowParams: BillingFlowParams,
    private val extraParams: Bundle
) : Callable<Bundle> {
    override fun call(): Bundle = unavailableBuyIntent(client, sku, productType)
}

/**
 * For example, sku "p1" of type "inapp" gives RESPONSE_CODE 3 and a debug text naming p1 (inapp);
 * no BUY_INTENT key is ever put.
 */
internal fun unavailableBuyIntent(client: BillingClientImpl, sku: String, productType: String): Bundle =
    Bundle().apply {
        putInt("RESPONSE_CODE", 3)
        putString("DEBUG_MESSAGE", "Billing service unavailable: cannot buy $sku ($productType).")
        // The version comes from the client, which copies LIBRARY_VERSION.
        putString("playBillingLibraryVersion", client.libraryVersion)
    }
