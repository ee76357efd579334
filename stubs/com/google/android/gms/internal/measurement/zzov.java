// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzov).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzov {
    private zzov() {
    }

    public static boolean zze() {
        return false;
    }

    public static boolean zzc() {
        return false;
    }
}
