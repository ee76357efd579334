// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzqm).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzqm {
    private zzqm() {
    }

    public static boolean zza() {
        return false;
    }
}
