// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

/** The error handed to a load callback when no ad could be loaded. */
public class LoadAdError extends AdError {
    /** Error code of a request that got no ad back. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load gets here: the ad service is not part of this build, so no ad is filled. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show: the ad service is not available.", SDK_DOMAIN);
    }

    /** Null: a failed load has no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
