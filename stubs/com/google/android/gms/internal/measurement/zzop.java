// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzop).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzop {
    private zzop() {
    }

    public static boolean zza() {
        return false;
    }

    public static boolean zzb() {
        return false;
    }
}
