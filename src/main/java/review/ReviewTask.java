/*
 * Holds the flag and the exception exactly as the constructor received them; both are set once and
 * only read afterwards.
 */
package review;

/** The outcome of an in-app review flow: whether it completed without error. */
public final class ReviewTask {
    private final boolean successful;
    private final Exception exception;

    public ReviewTask(boolean successful, Exception exception) {
        this.successful = successful;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** Why the flow failed; null when it succeeded. */
    public Exception getException() {
        return exception;
    }
}
