/*
 * An immutable set of store limits, with a shared DEFAULT.
 */
package storage;

/** Limits of the local event store: its size, how long events are kept, and the batch size. */
public final class StoreConfig {
    /** 10 MB, seven days, 200 events per load. */
    public static final StoreConfig DEFAULT = new StoreConfig(10L * 1024 * 1024, 7L * 24 * 60 * 60 * 1000, 200);

    public final long maxStorageSizeInBytes;
    public final long eventCleanUpAgeMs;
    public final int loadBatchSize;

    public StoreConfig(long maxStorageSizeInBytes, long eventCleanUpAgeMs, int loadBatchSize) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.eventCleanUpAgeMs = eventCleanUpAgeMs;
        this.loadBatchSize = loadBatchSize;
    }
}
