/*
 * Holds a single-entry attribute id array as a shared static constant.
 */
package app.ads;

public final class ThemeAttrs {
    public static final int[] attrs = {2130969113};
}
