/*
 * Every conversion goes through TypedValue.applyDimension. dp2px, dp and toPx are plain aliases of
 * dpToPx(float), and the float overload lets callers round for themselves. For example, at density
 * 2.625, 10 dp is 26.25 px, which rounds to 26.
 */
package density;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts density-independent (dp) and scale-independent (sp) sizes to pixels. The variants
 * without a Context use the system display metrics; the others use the context's, which differ
 * when a screen has its own density. Whole-pixel results are rounded to nearest.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        // The sp conversion also follows the user's font scale from the system metrics, so its
        // result can differ from the dp conversion of the same number.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    /** Pixels for dp on the context's display, rounded to a whole pixel. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp2px(context, dp));
    }

    /** Pixels for dp on the context's display, unrounded. */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
