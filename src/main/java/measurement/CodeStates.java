/*
 * Turns a code back into its state by a linear search over the constants. parse('1') gives
 * GRANTED, and parse('x') matches none and gives UNINITIALIZED.
 */
package measurement;

/** Reads the one-character codes of {@link CodeState}. */
public final class CodeStates {
    private CodeStates() {
    }

    /** The state with this code; an unknown character gives UNINITIALIZED. */
    public static CodeState parse(char code) {
        for (CodeState state : CodeState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return CodeState.UNINITIALIZED;
    }
}
