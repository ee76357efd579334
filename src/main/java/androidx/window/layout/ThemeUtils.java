/*
 * Resolves a theme attribute to a colour int in three steps: an inline colour, then a referenced
 * colour resource, then defaultColor for anything else or any failed lookup.
 */
package androidx.window.layout;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Values of the context's theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * The colour the theme gives attr (a colour value or a colour resource), or defaultColor when
     * the theme does not define it as a colour.
     */
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed before the type is checked; false means
        // the theme has no value for attr.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A non-colour value that came from a resource, such as a colour state list file; getColor
        // throws a RuntimeException when the id is not a colour, which falls back to defaultColor.
        if (value.resourceId != 0) {
            try {
                return ContextCompat.getColor(context, value.resourceId);
            } catch (RuntimeException e) {
                return defaultColor;
            }
        }
        return defaultColor;
    }
}
