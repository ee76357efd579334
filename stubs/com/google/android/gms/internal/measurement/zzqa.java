// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzqa).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzqa {
    private zzqa() {
    }

    public static boolean zzb() {
        return false;
    }

    public static boolean zza() {
        return false;
    }
}
