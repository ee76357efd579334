/*
 * A static holder with no instances; its single shared list lives as long as the process.
 */
package screen;

import java.util.ArrayList;

/**
 * Screen adaptation state: the DisplayMetrics fields of the system Resources, found once by
 * DensityOverrideTask and reused on later runs (null until then).
 */
public final class ScreenAdapter {
    /** The reflected java.lang.reflect.Field objects, made accessible. */
    public static ArrayList metricsFields;

    private ScreenAdapter() {
    }
}
