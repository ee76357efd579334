// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (not on Maven Central): only what the app calls.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Undoes AutoSize's screen adaptation on a Resources object. */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Puts the system's density, scaled density and density dpi back into the resources. */
    public static void cancelAdapt(Resources resources) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
    }
}
