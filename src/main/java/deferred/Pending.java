/*
 * Only a namespace for Handler; the private constructor prevents instances.
 */
package deferred;

/** Something waiting for a value; handlers are given the source once it is available. */
public final class Pending {
    private Pending() {
    }

    /** Gets the source of a value that became available. */
    public interface Handler {
        void dispatch(ValueSource source);
    }
}
