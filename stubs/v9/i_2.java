// Stands in for Google Mobile Ads' client logging helper as R8 renamed it in the app (v9.i_2); the ad SDK is not on Maven Central.
package v9;

import android.util.Log;

/** Logs the ad SDK's messages under the "Ads" tag. */
public final class i_2 {
    private static final String TAG = "Ads";

    private i_2() {
    }

    /** Logs an error with its cause. */
    public static void h(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Logs a failure detail with its cause, at debug level. */
    public static void e(String message, Throwable cause) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, cause);
        }
    }
}
