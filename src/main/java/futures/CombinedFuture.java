/*
 * Attaches one listener per input. Each success counts down a shared counter, and the last one
 * collects every result into the list. The first failure or cancellation settles result at once.
 * Every ListenableFuture method delegates to result.
 */
package futures;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Completes with the results of all given futures, in their order, once every one has succeeded;
 * fails (or is cancelled) as soon as one of them fails (or is cancelled).
 */
public final class CombinedFuture<V> implements ListenableFuture<List<V>> {
    private final ResolvableFuture<List<V>> result = ResolvableFuture.create();

    public CombinedFuture(List<? extends ListenableFuture<? extends V>> futures) {
        // A copy, so later changes to the caller's list do not affect the order or count of
        // results.
        final List<ListenableFuture<? extends V>> inputs = new ArrayList<>(futures);
        if (inputs.isEmpty()) {
            // With no inputs nothing would ever call back, so the empty list is set right away.
            result.set(Collections.<V>emptyList());
            return;
        }
        final AtomicInteger remaining = new AtomicInteger(inputs.size());
        for (final ListenableFuture<? extends V> input : inputs) {
            // Listeners run directly on the thread that completes each input, or immediately here
            // if the input is already done.
            input.addListener(() -> {
                // Once a failure or cancellation has settled result, later completions return here
                // and do no more work.
                if (result.isDone()) {
                    return;
                }
                try {
                    input.get();
                } catch (CancellationException e) {
                    result.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The cause is unwrapped, so the caller's ExecutionException carries the
                    // input's own error, not a nested one.
                    result.setException(e.getCause());
                    return;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    result.setException(e);
                    return;
                }
                // With three inputs the counter goes 3, 2, 1, 0; only the listener that reaches 0
                // builds the list.
                if (remaining.decrementAndGet() == 0) {
                    List<V> values = new ArrayList<>(inputs.size());
                    try {
                        for (ListenableFuture<? extends V> done : inputs) {
                            // Every input is done by now, so these get calls return without
                            // blocking and keep the inputs' order.
                            values.add(done.get());
                        }
                        result.set(values);
                    } catch (Exception e) {
                        result.setException(e);
                    }
                }
            }, Runnable::run);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        result.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling the combined future does not cancel the inputs; their listeners later find
        // result done and return.
        return result.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return result.isCancelled();
    }

    @Override
    public boolean isDone() {
        return result.isDone();
    }

    @Override
    public List<V> get() throws InterruptedException, ExecutionException {
        return result.get();
    }

    @Override
    public List<V> get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return result.get(timeout, unit);
    }
}
