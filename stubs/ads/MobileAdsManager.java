// Stand-in for Google Mobile Ads' internal MobileAds singleton (named ads.MobileAdsManager by the app's files).
package ads;

import adcallbacks.AdRequestConfiguration;

/** The process-wide ads state: the service, created on first use, and the request configuration. */
public final class MobileAdsManager {
    private static MobileAdsManager instance;

    /** Guards service creation and configuration changes. */
    public final Object lock = new Object();
    public AdService service;
    public AdRequestConfiguration configuration;

    private MobileAdsManager() {
    }

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }
}
