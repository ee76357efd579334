// Stand-in for Google Mobile Ads' overlay event listener (com.google.android.gms.internal.ads.zzfvd).
package com.google.android.gms.internal.ads;

/** Receives overlay events. */
public interface zzfvd {
    void zza(zzfvc event);
}
