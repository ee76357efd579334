// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

/** SDK entry point. Initialization completes at once, on the main thread, with no mediation adapters. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }
}
