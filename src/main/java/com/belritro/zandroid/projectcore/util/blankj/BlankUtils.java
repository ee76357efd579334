/*
 * A single static check on whether a string holds any non-whitespace text.
 */
package com.belritro.zandroid.projectcore.util.blankj;

/** Checks for blank text. */
public final class BlankUtils {
    private BlankUtils() {
    }

    /** True when s is null, empty or only whitespace. */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Stops at the first non-whitespace char: "  a" gives false, while "\t\n" runs to the end
        // and gives true.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
