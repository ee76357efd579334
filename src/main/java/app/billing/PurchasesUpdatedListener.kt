package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Told about the outcome of a purchase flow; purchases is null when the flow failed.
 */
interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
