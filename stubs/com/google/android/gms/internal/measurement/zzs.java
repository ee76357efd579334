// Stand-in for Firebase Analytics' log level enum (com.google.android.gms.internal.measurement.zzs).
package com.google.android.gms.internal.measurement;

/** Level of a measurement log message, in the order the logger switches on. */
public enum zzs {
    DEBUG,
    ERROR,
    INFO,
    VERBOSE,
    WARN
}
