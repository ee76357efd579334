/*
 * Stateless placeholder value; only its fixed text form is defined.
 */
package common;

/** The value of a flag that has no supplier for its kind: no value, shown as "none". */
public final class FallbackValue {
    @Override
    public String toString() {
        // Every instance prints the same text, so two fallbacks cannot be told apart by their
        // string.
        return "none";
    }
}
