/*
 * Task continuation that runs after a successful write. It ignores the write's result, makes the
 * written snapshot the in-memory one, and completes with that snapshot.
 */
package configstore;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the snapshot has been written to disk, keeps it in memory and passes it on. */
public final class StorageWriter implements SuccessContinuation<Object, ConfigSnapshot> {
    public final ConfigStorage storage;
    public final ConfigSnapshot snapshot;

    public StorageWriter(ConfigStorage storage, ConfigSnapshot snapshot) {
        this.storage = storage;
        this.snapshot = snapshot;
    }

    @Override
    public Task<ConfigSnapshot> then(Object unused) {
        // A success continuation runs only when the write succeeded, so the in-memory copy never
        // holds a snapshot whose write failed.
        storage.setInMemory(snapshot);
        return Tasks.forResult(snapshot);
    }
}
