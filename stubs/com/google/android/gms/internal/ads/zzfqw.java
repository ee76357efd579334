// Stand-in for Google Mobile Ads' latency reporter interface (com.google.android.gms.internal.ads.zzfqw).
package com.google.android.gms.internal.ads;

/** Reports how long an event took, and failures with their message. */
public interface zzfqw {
    void zza(int eventCode, long startTimeMillis);

    void zzb(int eventCode, long startTimeMillis, String message);
}
