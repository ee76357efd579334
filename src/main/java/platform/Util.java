/*
 * The API level is read once, when the class loads; the private constructor prevents instances.
 */
package platform;

import android.os.Build;

/** Facts about the platform the app runs on. */
public final class Util {
    /** The device's API level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
