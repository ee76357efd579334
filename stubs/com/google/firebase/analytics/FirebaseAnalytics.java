// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not on Maven Central; nothing is sent).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Analytics entry point. The measurement service is not part of this build: events are only logged verbosely. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event sink (the SDK's measurement client). */
    public final Client a = new Client();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored in this stub, while the real getInstance uses it to set up the
     * measurement client.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.zza(name, params);
    }

    public static final class Client {
        /** Logs an event; it is written to the verbose log and goes nowhere else. */
        public void zza(String name, Bundle params) {
            if (Log.isLoggable("FA", Log.VERBOSE)) {
                Log.v("FA", "Logging event: " + name + " " + params);
            }
        }
    }
}
