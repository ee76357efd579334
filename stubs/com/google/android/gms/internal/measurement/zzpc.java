// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzpc).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzpc {
    private zzpc() {
    }

    /** Default: whether gbraid deep links are handled. */
    public static boolean zza() {
        return false;
    }
}
