/*
 * create hands the resolver a Callback wrapping the adapter's completer. It returns a Pending that
 * delegates every future method to the adapter's future. The resolver runs inside getFuture, on
 * the calling thread, before create returns. The tag it returns names the future in its string
 * form.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Turns callback-style completion into a future: a Resolver gets a Callback, and whatever it
 * passes to the Callback completes the Pending future that create returned.
 */
public final class CallbackHub {
    private CallbackHub() {
    }

    /** Starts the work and keeps the callback to complete later; returns a tag for debugging. */
    public interface Resolver<T> {
        /**
         * An exception thrown here fails the returned future instead of escaping create.
         */
        Object bindCompleter(Callback<T> completer) throws Exception;
    }

    /** Builds a future completed through the callback handed to the resolver. */
    public static <T> Pending<T> create(Resolver<T> resolver) {
        return new Pending<>(CallbackToFutureAdapter.getFuture(
                completer -> resolver.bindCompleter(new Callback<>(completer))));
    }

    /** Same as create: the resolver's callback completes the returned future. */
    public static <T> Pending<T> wrap(Resolver<T> resolver) {
        // Calls create with the same resolver, so the resolver runs immediately here too.
        return create(resolver);
    }

    /** Completes the future created with it; only the first completion counts. */
    public static final class Callback<T> {
        private final CallbackToFutureAdapter.Completer<T> completer;

        Callback(CallbackToFutureAdapter.Completer<T> completer) {
            this.completer = completer;
        }

        /** Sets the result; false when the future was already complete. */
        public boolean complete(T value) {
            // Returns false when the future is already done, including after cancel through
            // Pending; the value is then dropped.
            return completer.set(value);
        }

        /** Same as complete. */
        public boolean onResult(T value) {
            return complete(value);
        }

        /** Fails the future; false when it was already complete. */
        public boolean fail(Throwable error) {
            // Any Throwable is accepted; get then throws ExecutionException with error as its
            // cause.
            return completer.setException(error);
        }
    }

    /** The future a resolver's callback completes. */
    public static final class Pending<T> implements ListenableFuture<T> {
        private final ListenableFuture<T> future;

        Pending(ListenableFuture<T> future) {
            this.future = future;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            future.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancelling here cancels the adapter's future, so a later complete or fail returns
            // false.
            return future.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return future.isCancelled();
        }

        @Override
        public boolean isDone() {
            return future.isDone();
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            // Blocks until the resolver's callback completes the future.
            return future.get();
        }

        @Override
        public T get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return future.get(timeout, unit);
        }
    }
}
