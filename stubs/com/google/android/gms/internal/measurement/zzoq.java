// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zzoq).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zzoq {
    private zzoq() {
    }

    public static boolean zzb() {
        return false;
    }
}
