// Stand-in for a Firebase Analytics (measurement) flag table (com.google.android.gms.internal.measurement.zznx).
package com.google.android.gms.internal.measurement;

/** Default values of measurement flags; the measurement service is not part of this build. */
public final class zznx {
    private zznx() {
    }

    /** Default: max time between uploads, in ms. */
    public static long zzaf() {
        return 60000L;
    }

    public static boolean zzz() {
        return false;
    }

    public static boolean zzal() {
        return false;
    }

    public static boolean zzau() {
        return false;
    }

    /** Default: max events per upload batch. */
    public static long zzaj() {
        return 1000L;
    }

    public static boolean zzy() {
        return false;
    }

    /** Default: max stored bundles. */
    public static long zzc() {
        return 500L;
    }

    public static boolean zzan() {
        return false;
    }

    public static boolean zzam() {
        return false;
    }

    public static boolean zzs() {
        return false;
    }

    /** Default: max event parameters. */
    public static long zzn() {
        return 100L;
    }

    public static boolean zzax() {
        return false;
    }

    /** Default: max user properties. */
    public static long zzab() {
        return 25L;
    }

    /** Default: max event name length. */
    public static long zzj() {
        return 40L;
    }

    public static boolean zzap() {
        return false;
    }
}
