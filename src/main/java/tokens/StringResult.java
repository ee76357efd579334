/*
 * Wraps one string; toString shows the value, and a null value prints as null.
 */
package tokens;

/** The result of a call that answers with one string (e.g. a token). */
public final class StringResult {
    public final String value;

    public StringResult(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "StringResult{value=" + value + "}";
    }
}
