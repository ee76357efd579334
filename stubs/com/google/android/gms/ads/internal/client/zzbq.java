// Stand-in for Google Mobile Ads' internal ad-loader builder interface (com.google.android.gms.ads.internal.client.zzbq).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbue;

/** Collects the options and the native-ad listener of an ad loader before it is built. */
public interface zzbq {
    /** Sets the native ad options. */
    void zzo(zzbgt options) throws RemoteException;

    /** Adds the listener that receives loaded native ads. */
    void zzk(zzbue listener) throws RemoteException;
}
