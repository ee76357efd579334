// Stand-in for a Google Mobile Ads internal request factory (named adload.AdRequestFactory by the app's files).
package adload;

import android.os.Bundle;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import concurrent.ListenableResult;

/**
 * Builds ad requests for a configuration. The ad service is not part of this build, so a request's
 * pending result completes at once with a failure.
 */
public final class AdRequestFactory {
    public final Object config;

    public AdRequestFactory(Object config) {
        this.config = config;
    }

    /**
     * Every call returns a new Request that keeps only the format and the extras.
     */
    public Request createRequest(Object config, Object adSize, String format, Object adUnit, Object parameters,
            Bundle extras) {
        return new Request(format, extras);
    }

    /** One request for an ad format. */
    public static final class Request {
        public final String format;
        public final Bundle extras;

        Request(String format, Bundle extras) {
            this.format = format;
            this.extras = extras;
        }

        /** Sends the request; its result fails because no ad service answers. */
        public ListenableResult<AdResult> zzb() {
            // Each call builds a new, already completed result whose cause names the requested
            // format.
            return new FailedResult(new IllegalStateException("No ad service for " + format + " requests."));
        }
    }

    static final class FailedResult implements ListenableResult<AdResult> {
        /**
         * The failure that both get methods wrap in an ExecutionException.
         */
        private final Throwable cause;

        FailedResult(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            // The result is already complete, so the listener is handed to the executor at once. A
            // direct executor runs it on the calling thread.
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // A completed result cannot be cancelled, so this returns false and isCancelled stays
            // false.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public AdResult get() throws ExecutionException {
            // Neither get ever waits, and the timeout variant ignores its arguments; both throw at
            // once with the stored cause.
            throw new ExecutionException(cause);
        }

        @Override
        public AdResult get(long timeout, TimeUnit unit) throws ExecutionException {
            throw new ExecutionException(cause);
        }
    }
}
