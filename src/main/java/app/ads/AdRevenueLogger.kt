/*
 * Turns one paid-event report into a Bundle with fixed keys and hands it to EventTracker. Missing
 * or blank optional fields are left out or given a default instead of failing.
 */
package app.ads

import android.os.Bundle
import app.stats.EventTracker
import com.google.android.gms.ads.ResponseInfo

/**
 * Reports what a shown ad earned as an "ad_impression" analytics event.
 */
object AdRevenueLogger {

    /**
     * [valueMicros] is the paid amount in micros of [currency] as text (1000000 is one unit); the
     * event carries it converted to units. The serving mediation adapter is added when known.
     */
    @JvmStatic
    fun logAdRevenue(
        adFormat: String,
        adUnitId: String?,
        currency: String?,
        valueMicros: String?,
        responseInfo: ResponseInfo?
    ) {
        // "1500000" gives 1.5 units, " 250 " is trimmed to 250 and gives 0.00025, and null or
        // "abc" gives 0.
        val micros = valueMicros?.trim()?.toLongOrNull() ?: 0L
        val bundle = Bundle()
        bundle.putString("ad_platform", "AdMob")
        bundle.putString("ad_format", adFormat)
        if (!adUnitId.isNullOrEmpty()) bundle.putString("ad_unit_name", adUnitId)
        // A null currency is reported as "USD".
        bundle.putString("currency", currency ?: "USD")
        bundle.putDouble("value", micros / 1_000_000.0)
        val adapter = responseInfo?.a()
        if (!adapter.isNullOrEmpty()) bundle.putString("ad_source", adapter)
        EventTracker.getInstance().logEvent(bundle, "ad_impression")
    }
}
