// Stands in for com.google.firebase.crashlytics.internal.Logger as R8 renamed it in the app (wd.b_2).
package wd;

import android.util.Log;

/** Logs under the FirebaseCrashlytics tag. */
public final class b_2 {
    public static final b_2 a = new b_2("FirebaseCrashlytics");
    private final String tag;

    public b_2(String tag) {
        this.tag = tag;
    }

    /** Info message. */
    public void i(String message) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, message, null);
        }
    }

    /** Warning with an optional cause. */
    public void v(String message, Throwable cause) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, cause);
        }
    }
}
