// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase is not on Maven Central).
package com.google.firebase.messaging;

/**
 * Messaging entry point: the auto-init switch and the token sync. There is no messaging backend in
 * this build, so a sync is only counted.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private boolean autoInitEnabled = true;
    private int syncRequests;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** Starts a token sync when auto-init is on (startSyncIfNecessary). */
    public void e() {
        if (autoInitEnabled) {
            // This stub only counts the request, while the real startSyncIfNecessary schedules a
            // job that fetches the registration token.
            syncRequests++;
        }
    }

    /** How many token syncs were started. */
    public int getSyncRequests() {
        return syncRequests;
    }
}
