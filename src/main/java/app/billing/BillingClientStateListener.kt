/*
 * BillingServiceConnection posts both calls through the client's main handler, so implementations
 * run on the main thread.
 */
package app.billing

import com.android.billingclient.api.BillingResult

/**
 * Told when connecting to the billing service finished (with its result) and when the
 * connection was lost.
 */
interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}
