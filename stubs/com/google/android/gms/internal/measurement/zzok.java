// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzok).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzok {
    private zzok() {
    }

    public static boolean zzb() {
        return false;
    }
}
