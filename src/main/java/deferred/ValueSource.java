package deferred;

/** A value that becomes available later. */
public interface ValueSource {
    /** The value, or null while it is not available yet. */
    Object get();
}
