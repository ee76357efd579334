// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (named interstitial.InterstitialAd by the app's files).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import ads.AdEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A full-screen interstitial ad. The ad service is not part of this build: {@link #load} never
 * produces an ad and reports a no-fill error to the callback's onAdFailedToLoad, posted to the main
 * thread as the SDK does.
 */
public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private AdEventListener onPaidEventListener;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (context == null || adUnitId == null || request == null || callback == null) {
            throw new NullPointerException("Context, ad unit id, request and callback cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setOnPaidEventListener(AdEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public AdEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /**
     * Shows the ad over the activity. Nothing can be rendered without the ad service, so the
     * callback hears that the ad failed to show.
     */
    public void show(Activity activity) {
        // With no callback set, show does nothing at all; with one set, the only call it ever gets
        // is the show failure, made at once on the caller's thread.
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(
                    new AdError(0, "The ad could not be shown: the ad service is not available.", LoadAdError.SDK_DOMAIN));
        }
    }
}
