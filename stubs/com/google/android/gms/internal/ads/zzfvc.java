// Stand-in for Google Mobile Ads' overlay event (com.google.android.gms.internal.ads.zzfvc).
package com.google.android.gms.internal.ads;

/** An event of the ad overlay: its code and the session token it carries. */
public final class zzfvc {
    private final int code;
    private final String token;

    public zzfvc(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int zza() {
        return code;
    }

    public String zzb() {
        return token;
    }
}
