// Stand-in for Google Play Billing's internal protobuf enum interface (com.google.android.gms.internal.play_billing.zzhe).
package com.google.android.gms.internal.play_billing;

/** A protobuf enum value. */
public interface zzhe {
    /** The number of the value. */
    int zzc();
}
