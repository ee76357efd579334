/*
 * Static accessors for the screen size in pixels. Every call rereads the system display metrics,
 * so values follow rotation, and all the aliases delegate to the two base getters.
 */
package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the screen in pixels, as the app's windows can use it (system display metrics, so the
 * current orientation counts). The several names are the ones callers use.
 */
public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    private static DisplayMetrics metrics() {
        // Resources.getSystem() needs no Context, so these methods work from any code.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int width() {
        return getScreenWidth();
    }

    public static int height() {
        return getScreenHeight();
    }

    /** The longer side of the screen, for limits that must hold in either orientation. */
    public static int screenSize() {
        // In portrait at 1080×2400 this gives 2400, and it gives the same value in landscape.
        return Math.max(getScreenWidth(), getScreenHeight());
    }
}
