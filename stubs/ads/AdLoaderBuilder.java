// Stand-in for Google Mobile Ads' internal service creator (named ads.AdLoaderBuilder by the app's files).
package ads;

import android.content.Context;

/** Creates the ads service for a context from the SDK's service factory. */
public final class AdLoaderBuilder {
    private final AdSdkSettings.AdServiceFactory factory;
    private final Context context;

    public AdLoaderBuilder(AdSdkSettings.AdServiceFactory factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    /** Builds the service; the context and remote flag do not change the local stand-in. */
    public AdService create(Context context, boolean remote) {
        return factory.newService();
    }
}
