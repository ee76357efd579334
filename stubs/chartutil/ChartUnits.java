// Stand-in for MPAndroidChart's Utils unit conversion (named chartutil.ChartUnits by the app's files).
package chartutil;

import android.content.res.Resources;

/** Unit conversions for chart drawing. */
public final class ChartUnits {
    private ChartUnits() {
    }

    /** Density-independent pixels to pixels at the system display density. */
    public static float dpToPx(float dp) {
        // Reads the density from the system resources, so this stub needs no prior init call.
        // MPAndroidChart's Utils returns the dp value unchanged until it has been initialised with
        // a context.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
