// Stand-in for Google Mobile Ads' future callback interface (com.google.android.gms.internal.ads.zzgea).
package com.google.android.gms.internal.ads;

/** Hears how a pending result completed. */
public interface zzgea {
    void zzb(Object result);

    void zza(Throwable error);
}
