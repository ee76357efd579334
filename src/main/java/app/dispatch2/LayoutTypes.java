/*
 * Static helpers that turn 1-based int enumeration values into 0-based positions and compare them.
 */
package app.dispatch2;

/**
 * Helpers for enumerations stored as ints numbered from 1 (0 means "no value"): the 0-based
 * position of a value, and comparison of two values.
 */
public final class LayoutTypes {

    private LayoutTypes() {
    }

    /** Position of [value] in its enumeration: 1 gives 0, 2 gives 1, and so on. 0 is not a value. */
    public static int ordinal(int value) {
        // Rejecting 0 stops a missing value from becoming position -1. Negative values are not
        // checked and pass through, for example -2 gives -3.
        if (value == 0) {
            throw new IllegalArgumentException("0 is not an enumeration value");
        }
        return value - 1;
    }

    /** Same as ordinal. */
    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    /** Same as ordinal; used where the position selects a list entry or branch. */
    public static int toIndex(int value) {
        return ordinal(value);
    }

    public static boolean equalTo(int first, int second) {
        // Plain int equality, so two zeros count as equal.
        return first == second;
    }
}
