// Stand-in for Google Mobile Ads' network response type (com.google.android.gms.internal.ads.zzaqz).
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

/** A network response: status code, body and headers. */
public final class zzaqz {
    public final int zza;
    public final byte[] zzb;
    public final Map<String, String> zzc;

    public zzaqz(int statusCode, byte[] data, Map<String, String> headers) {
        this.zza = statusCode;
        this.zzb = data;
        this.zzc = headers == null ? Collections.emptyMap() : headers;
    }
}
