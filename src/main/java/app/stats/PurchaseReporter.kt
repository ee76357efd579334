/*
 * Wraps a price in a Bundle under the currency and value keys, then passes it to the shared
 * EventTracker instance to log.
 */
package app.stats

import android.os.Bundle

/**
 * Reports a completed remove-ads purchase as an analytics "purchase" event. GoogleBillingManager
 * calls it once per order, with the plan's list price in US dollars.
 */
object PurchaseReporter {

    @JvmStatic
    fun report(price: Double) {
        val bundle = Bundle()
        bundle.putString("currency", "USD")
        bundle.putDouble("value", price)
        EventTracker.getInstance().logEvent(bundle, "purchase")
    }
}
