/*
 * apply's raw ListenableFuture leaves its result type to callers, and apply may throw instead of
 * returning.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns an input into a future result, e.g. opening a session once its surfaces are ready. */
public interface AsyncTransform {
    ListenableFuture apply(Object input) throws Exception;
}
