/*
 * A static helper; the private constructor stops instances.
 */
package nav;

import android.app.Activity;

/** Navigation helpers for activities. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Finishes the activity unless it is already finishing or destroyed. */
    public static void close(Activity activity) {
        // A null activity is ignored, and finish() is never called on one that is already closing
        // or gone.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
