/*
 * Reads the app-wide notification switch through NotificationManagerCompat with the application
 * context.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import androidx.core.app.NotificationManagerCompat;

import app.evlezo.AppContext;

/** Notification state of the app. */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** False when the user has turned the app's notifications off. */
    public static boolean areNotificationsEnabled() {
        // This covers the whole app; individual notification channels are not checked.
        return NotificationManagerCompat.from(AppContext.getApp()).areNotificationsEnabled();
    }
}
