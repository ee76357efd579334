package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/** A pending result that listeners can be attached to. */
public interface ListenableResult<V> extends ListenableFuture<V> {
}
