/*
 * Wraps android.util.Log so a message is written only when its level passes a shared threshold or
 * the platform enables the tag. Each write method first shortens the tag for older platforms. It
 * then checks isLoggable with a fixed level matching the Log priority constants: 3 debug, 4 info,
 * 5 warn, 6 error.
 */
package app.camera;

import android.os.Build;
import android.util.Log;

public final class AppLogger {
    /**
     * Process-wide threshold shared by all callers; with the default 3, every level used here
     * passes.
     */
    public static int minLevel = 3;

    public static boolean isLoggable(int level, String tag) {
        // Either test is enough: with minLevel 5, info (4) fails the first test and is written
        // only if Log.isLoggable enables that tag at level 4.
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        tag = AppLogger.truncateTag(tag);
        if (AppLogger.isLoggable(3, tag)) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        tag = AppLogger.truncateTag(tag);
        if (AppLogger.isLoggable(6, tag)) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        tag = AppLogger.truncateTag(tag);
        if (AppLogger.isLoggable(6, tag)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(String tag, String message) {
        tag = AppLogger.truncateTag(tag);
        if (AppLogger.isLoggable(4, tag)) {
            Log.i(tag, message);
        }
    }

    public static boolean isDebugLoggable(String tag) {
        return AppLogger.isLoggable(3, AppLogger.truncateTag(tag));
    }

    // Older platforms reject tags longer than 23 characters.
    public static String truncateTag(String tag) {
        // Example: a 30-character tag on API 25 becomes its first 23 characters, while on API 26
        // and later it comes back unchanged. On API 25 or lower a null tag throws from length().
        return Build.VERSION.SDK_INT <= 25 && 23 < tag.length() ? tag.substring(0, 23) : tag;
    }

    public static void warn(String tag, String message) {
        tag = AppLogger.truncateTag(tag);
        if (AppLogger.isLoggable(5, tag)) {
            Log.w(tag, message);
        }
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        tag = AppLogger.truncateTag(tag);
        if (AppLogger.isLoggable(5, tag)) {
            Log.w(tag, message, throwable);
        }
    }
}
