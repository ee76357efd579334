// Stand-in for an obfuscated API-26 service helper (com.google.api.client.util.store.d_2 in the app's files).
package com.google.api.client.util.store;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Service calls that exist from Android 8 (API 26) on. */
public final class d_2 {
    private d_2() {
    }

    /** Starts the service as a foreground service (startForegroundService). */
    public static ComponentName h(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
