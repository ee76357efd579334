/*
 * Pairs a count with the name of its type, so callers can read both.
 */
package amount;

/** An amount of something together with the type it counts. */
public interface TypedAmount {
    int getAmount();

    String getType();
}
