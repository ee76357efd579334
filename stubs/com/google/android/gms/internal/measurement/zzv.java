// Stand-in for Firebase Analytics' log sink interface (com.google.android.gms.internal.measurement.zzv).
package com.google.android.gms.internal.measurement;

import java.util.List;

/** Receives a measurement log message at a level, with its arguments. */
public interface zzv {
    void zza(zzs level, String message, List args, boolean isDefault, boolean isValidator);
}
