package app.ads2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.v_2;

import com.google.android.gms.ads.AdView;

import app.dispatch.AdPaidEventListener;
import app.stats.EventTracker;

import j9.d_2;
import j9.g_2;
import j9.h_2;
import j9.l_2;

public final class AdLoader {

  public static void setUpBannerAd(String adUnitId, AdView adView, h_2 adSize) {
    // When v_2.v() is true, this returns before touching the view, so no unit, size, listener or
    // request is set.
    if (v_2.v()) {
      return;
    }

    adView.setAdUnitId(adUnitId);
    adView.setAdSize(adSize);

    adView.setAdListener(
        new d_2() {
          @Override
          public void onAdClicked() {
            super.onAdClicked();
            Bundle bundle = new Bundle();
            bundle.putString("ad_format", "banner");
            bundle.putString("adUnitId", adView.getAdUnitId());
            // Response info can be null, so it is checked before reading the adapter name; an
            // empty name is left out of the event.
            if (adView.getResponseInfo() != null) {
              String mediationAdapterName = adView.getResponseInfo().a();
              if (!TextUtils.isEmpty(mediationAdapterName)) {
                bundle.putString("mediationAdapterName", mediationAdapterName);
              }
            }
            EventTracker.getInstance().logEvent(bundle, "diary_ad_click");
          }

          @Override
          public void onAdFailedToLoad(l_2 loadAdError) {}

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
    g_2.a_2 adRequestBuilder = new g_2.a_2();

    // The request goes out last, after the unit id, size and both listeners are in place.
    adView.a(new g_2(adRequestBuilder));
  }
}
