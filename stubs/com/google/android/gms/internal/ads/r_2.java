// Stand-in for an API-level helper of Google Mobile Ads (com.google.android.gms.internal.ads.r_2).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.MediaRecorder;

/** Calls that exist only from Android 12 (API 31) on. */
public final class r_2 {
    private r_2() {
    }

    /** A media recorder bound to the context (the constructor added in API 31). */
    public static MediaRecorder b(Context context) {
        return new MediaRecorder(context);
    }
}
