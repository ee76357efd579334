// Stand-in for an obfuscated API-26 notification helper (com.google.api.client.util.store.c_2 in the app's files).
package com.google.api.client.util.store;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Notification channel calls that exist from Android 8 (API 26) on. */
public final class c_2 {
    /** Id of the keep-alive service's notification channel. */
    public static final String KEEP_ALIVE_CHANNEL_ID = "keep_alive";

    private c_2() {
    }

    /** The keep-alive channel, or null if it has not been created. */
    public static NotificationChannel c(NotificationManager manager) {
        return manager.getNotificationChannel(KEEP_ALIVE_CHANNEL_ID);
    }
}
