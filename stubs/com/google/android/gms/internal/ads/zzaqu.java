// Stand-in for Google Mobile Ads' response listener interface (com.google.android.gms.internal.ads.zzaqu).
package com.google.android.gms.internal.ads;

/** Receives a network response. */
public interface zzaqu {
    void zza(zzaqz response);
}
