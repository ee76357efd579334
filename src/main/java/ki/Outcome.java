/*
 * Immutable holder: the colour is fixed at construction and read through the final field.
 */
package ki;

/** The outcome of a colour pick: the chosen colour (an ARGB int). */
public final class Outcome {
    public final int color;

    public Outcome(int color) {
        this.color = color;
    }
}
