// Stand-in for Google Mobile Ads' async supplier interface (com.google.android.gms.internal.ads.zzgdk).
package com.google.android.gms.internal.ads;

import concurrent.ListenableResult;

/** Starts some work and returns its pending result. */
public interface zzgdk {
    /**
     * The result is a ListenableFuture, so callers can attach listeners instead of blocking on
     * get.
     */
    ListenableResult zza_5();
}
