/*
 * Turns unit-level adunit.AdCallback events, keyed by AdEvent, into callbacks keyed by AdInfo, so
 * listeners see only the unit id of each event.
 */
package ad

import adunit.AdEvent
import interstitial.AdInfo

/**
 * Hears the life of one ad by its id: loaded or failed, opened, clicked and closed. As an interstitial
 * unit's callback, each unit event is passed on with the unit's id: an impression counts as opened
 * and a dismissal as closed.
 */
interface AdCallback : adunit.AdCallback {
    fun onAdLoaded(ad: AdInfo)

    fun onAdLoadFailed(ad: AdInfo)

    fun onAdOpened(ad: AdInfo)

    fun onAdClicked(ad: AdInfo)

    fun onAdClosed(ad: AdInfo)

    /**
     * Each bridge builds a new AdInfo from the event's unit id; the event's time is not passed on.
     */
    override fun onAdLoaded(event: AdEvent) = onAdLoaded(AdInfo(event.adUnitId))

    override fun onAdFailedToLoad(event: AdEvent) = onAdLoadFailed(AdInfo(event.adUnitId))

    override fun onAdImpression(event: AdEvent) = onAdOpened(AdInfo(event.adUnitId))

    override fun onAdClicked(event: AdEvent) = onAdClicked(AdInfo(event.adUnitId))

    override fun onAdDismissed(event: AdEvent) = onAdClosed(AdInfo(event.adUnitId))
}
