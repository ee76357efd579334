package interstitial

/** Identifies the ad an ad event is about. */
class AdInfo(val adId: String)
