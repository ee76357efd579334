// Stand-in for Google Mobile Ads' internal client settings holder (named ads.AdSdkSettings by the app's files).
package ads;

/** Process-wide SDK settings; holds the factory of the ads service. */
public final class AdSdkSettings {
    public static final AdSdkSettings instance = new AdSdkSettings();

    /** Creates the ads service on request. */
    public final AdServiceFactory adService = new AdServiceFactory();

    private AdSdkSettings() {
    }

    public static final class AdServiceFactory {
        public AdService newService() {
            return new AdService();
        }
    }
}
