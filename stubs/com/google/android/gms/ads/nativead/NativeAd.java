// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (the ad SDK is not rebuilt here).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

import ads.AdEventListener;

/**
 * A loaded native ad: its texts, icon and media. Loads never fill here (the ad service is not part
 * of this build), so instances only come from code that builds one itself.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final Image icon;
    private final MediaContent mediaContent;
    private final ResponseInfo responseInfo;
    private AdEventListener onPaidEventListener;
    private boolean destroyed;

    /**
     * A public constructor builds the ad from its parts here, whereas the SDK's NativeAd is
     * abstract and only its ad loader creates instances.
     */
    public NativeAd(String headline, String body, String callToAction, String advertiser, Image icon,
            MediaContent mediaContent, ResponseInfo responseInfo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = icon;
        this.mediaContent = mediaContent;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(AdEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public AdEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /** Releases the ad; a destroyed ad no longer reports paid events. */
    public void destroy() {
        destroyed = true;
        onPaidEventListener = null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** An image asset of a native ad. */
    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /** Receives each native ad an ad loader fills. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
