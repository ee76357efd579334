// Stands in for a library's settable future as R8 renamed it in the app (ie.h_2); the app completes it through its completer h_2$a.
package ie;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed from outside: n sets its value, p fails it. */
public class h_2<V> implements ListenableFuture<V> {
    private final ResolvableFuture<V> future = ResolvableFuture.create();

    /** Completes this future; the completer is h_2$a. */
    public interface b_2 {
    }

    /** Sets the value; false when already complete. */
    public boolean n(V value) {
        return future.set(value);
    }

    /** Fails the future; false when already complete. */
    public boolean p(Throwable error) {
        return future.setException(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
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
    public V get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
