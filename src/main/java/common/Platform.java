/*
 * Keeps the device API level in a constant, so version checks read a plain int field.
 */
package common;

import android.os.Build;

/** Facts about the platform the app runs on. */
public final class Platform {
    /** The API level of the device. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * No instances are made; only the static constant is used.
     */
    private Platform() {
    }
}
