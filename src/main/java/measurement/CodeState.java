/*
 * Maps each state to its one-character code. CodeStates.parse searches these codes in declaration
 * order, so each code must be distinct.
 */
package measurement;

/** The state a one-character code stands for. */
public enum CodeState {
    /** No code, or one that is not known. */
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    CodeState(char code) {
        this.code = code;
    }
}
