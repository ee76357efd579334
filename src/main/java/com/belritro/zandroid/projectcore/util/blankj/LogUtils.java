/*
 * Thin wrappers over android.util.Log with one fixed tag: the message-only log writes at debug
 * level, and the others write at error level.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import android.util.Log;

/** The app's log: messages go to logcat under the tag "DiaryLog". */
public final class LogUtils {
    private static final String TAG = "DiaryLog";

    private LogUtils() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
