// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

/** The main image or video of a native ad. */
public interface MediaContent {
    float getAspectRatio();
}
