/*
 * Builds the full array of values of an int enumeration numbered from 1.
 */
package app.dispatch2;

/**
 * Values of an enumeration stored as ints numbered from 1.
 */
public final class d0_2 {

    private d0_2() {
    }

    /** The values 1..count in order: d(3) gives {1, 2, 3}. */
    public static int[] d(int count) {
        // A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
