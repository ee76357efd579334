/*
 * Only a namespace for Step; the private constructor prevents instances.
 */
package runtime;

/** Steps of an upload run. */
public final class UploadRunner {
    private UploadRunner() {
    }

    /** One step: turns its input into the value handed to the next step. */
    public interface Step {
        Object apply(Object input);
    }
}
