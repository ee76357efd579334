// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.ScreenUtils (not on Maven Central): only what the app calls.
package me.jessyan.autosize.utils;

import android.content.res.Resources;

/** Screen measurements. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Height of the system status bar in pixels, from the framework dimension; 0 if unknown. */
    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }
}
