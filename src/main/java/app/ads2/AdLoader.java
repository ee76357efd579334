/*
 * Prepares a banner AdView. It sets the view's unit id and size, then attaches a listener that
 * logs clicks and a paid-event listener. Last, it hands a default AdRequest to adView.a. Both
 * listeners are attached before the request is passed on.
 */
package app.ads2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.v_2;

import com.google.android.gms.ads.AdView;

import app.dispatch.AdPaidEventListener;
import app.stats.EventTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoader {

  public static void setUpBannerAd(String adUnitId, AdView adView, AdSize adSize) {
    // When v_2.v() returns true the method returns before touching the view, so no unit id, size,
    // listeners or request are set.
    if (v_2.v()) {
      return;
    }

    adView.setAdUnitId(adUnitId);
    adView.setAdSize(adSize);

    adView.setAdListener(
        new AdListener() {
          @Override
          public void onAdClicked() {
            super.onAdClicked();
            Bundle bundle = new Bundle();
            bundle.putString("ad_format", "banner");
            bundle.putString("adUnitId", adView.getAdUnitId());
            // The adapter name is added only when response info exists and the name is non-empty;
            // otherwise the event carries just ad_format and adUnitId.
            if (adView.getResponseInfo() != null) {
              String mediationAdapterName = adView.getResponseInfo().a();
              if (!TextUtils.isEmpty(mediationAdapterName)) {
                bundle.putString("mediationAdapterName", mediationAdapterName);
              }
            }
            EventTracker.getInstance().logEvent(bundle, "diary_ad_click");
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {}

          @Override
          public void onAdLoaded() {
            super.onAdLoaded();
            System.currentTimeMillis();
          }

          @Override
          public void onAdImpression() {
            super.onAdImpression();
          }
        });
    adView.setOnPaidEventListener(new AdPaidEventListener(adView, adUnitId));
    // The builder gets no options, so the request passed on is a plain default one.
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    adView.a(new AdRequest(adRequestBuilder));
  }
}
