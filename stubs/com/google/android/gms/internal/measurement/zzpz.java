// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzpz).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzpz {
    private zzpz() {
    }

    public static boolean zzf() {
        return false;
    }

    public static boolean zzh() {
        return false;
    }
}
