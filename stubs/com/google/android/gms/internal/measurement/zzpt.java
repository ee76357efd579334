// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzpt).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzpt {
    private zzpt() {
    }

    public static boolean zza() {
        return false;
    }

    /** Default: session timeout, in ms. */
    public static long zzb() {
        return 3600000L;
    }

    public static boolean zze() {
        return false;
    }
}
