/*
 * Static helpers for futures that move a future's outcome to a listener running on a chosen
 * executor. transform and wrap both create a ResolvableFuture and copy the input's result into it
 * from a listener on the input. Failures are unwrapped from ExecutionException, and cancellation
 * becomes cancel(false). dispatch does the same copy into a callback instead of a future. Only
 * transform links the two futures back, so that cancelling its output also cancels the input.
 */
package futures;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Combines and converts futures, running the conversions on the executor given. */
public final class ThreadSwitcher {
    private ThreadSwitcher() {
    }

    /** A future of all the results, in order; see CombinedFuture. */
    public static <V> CombinedFuture<V> combine(List<? extends ListenableFuture<? extends V>> futures) {
        // Builds a CombinedFuture from the list as given.
        return new CombinedFuture<>(futures);
    }

    /**
     * Applies function to the input's result on executor; a failure or cancellation of the input
     * passes to the returned future, and cancelling the returned future cancels the input.
     */
    public static <I, O> ListenableFuture<O> transform(final ListenableFuture<I> input,
            final Function<? super I, ? extends O> function, Executor executor) {
        // The output is completed only by the listener below, so it stays pending until the input
        // completes.
        final ResolvableFuture<O> output = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                // If function itself throws, the Throwable branch catches it and the output fails
                // with that exception, not with an ExecutionException.
                output.set(function.apply(input.get()));
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (ExecutionException e) {
                // get() wraps the input's failure, so the cause is passed on. For example, an
                // input failed with IOException makes the output fail with that IOException.
                output.setException(e.getCause());
            } catch (Throwable e) {
                output.setException(e);
            }
        }, executor);
        // Runs directly on the thread that completes the output. When the input is cancelled
        // first, the output's cancel re-enters here, and input.cancel on an already done future
        // has no effect, so there is no loop.
        output.addListener(() -> {
            if (output.isCancelled()) {
                input.cancel(false);
            }
        }, Runnable::run);
        return output;
    }

    /**
     * Hands the input's outcome to callback on executor once the input completes: its result, or
     * the cause of its failure. A cancelled input fails the callback with a CancellationException
     * when propagateCancel is set, and leaves it pending otherwise.
     */
    public static <V> void dispatch(boolean propagateCancel, final ListenableFuture<V> input,
            final CallbackHub.Callback<V> callback, Executor executor) {
        input.addListener(() -> {
            try {
                // An exception thrown by complete is also caught below and handed to fail.
                callback.complete(input.get());
            } catch (CancellationException e) {
                // With propagateCancel false the callback is never called for a cancelled input.
                if (propagateCancel) {
                    callback.fail(e);
                }
            } catch (ExecutionException e) {
                callback.fail(e.getCause());
            } catch (Throwable e) {
                callback.fail(e);
            }
        }, executor);
    }

    /** A future with the input's outcome whose cancellation does not reach the input. */
    public static <V> ListenableFuture<V> wrap(final ListenableFuture<V> input) {
        // A completed input is returned as it is; cancelling a done future changes nothing, so it
        // already cannot be affected.
        if (input.isDone()) {
            return input;
        }
        final ResolvableFuture<V> output = ResolvableFuture.create();
        // No listener links the output's cancellation back to the input, which is what keeps a
        // cancel from reaching it.
        input.addListener(() -> {
            try {
                output.set(input.get());
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable e) {
                output.setException(e);
            }
        }, Runnable::run);
        return output;
    }
}
