// Stand-in for Google Mobile Ads' ad-load listener (com.google.android.gms.internal.ads.zzdhc).
package com.google.android.gms.internal.ads;

/** Holds the outcome of one ad load: the result, or the error message. */
public class zzdhc {
    private Object result;
    private String error;

    /** The load produced a result. */
    public void zza(Object result) {
        this.result = result;
    }

    /** The load failed with this message. */
    public void zzb(String message) {
        this.error = message;
    }

    public Object getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
