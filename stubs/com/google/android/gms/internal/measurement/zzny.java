// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzny).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzny {
    private zzny() {
    }

    public static boolean zzc() {
        return false;
    }
}
