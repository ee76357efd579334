/*
 * Reads both answers afresh on every call; nothing is cached.
 */
package environment;

import android.os.Build;
import android.os.Looper;

/** Facts about the environment measurement runs in. */
public class EnvironmentInfo {
    /** The device's API level. */
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Whether the caller runs on the main thread. */
    public boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
