// Stand-in for Google Mobile Ads' internal logging helper (named adutil.AdLog by the app's files).
package adutil;

import android.util.Log;

/** Writes ad SDK messages to the log under the "Ads" tag. */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
