// Stands in for com.google.firebase.remoteconfig.internal.ConfigCacheClient as R8 renamed it in the app (sg.d_2).
package sg;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Keeps one config container in memory. */
public final class d_2 {
    private e_2 container;

    /** The stored container (null when none). */
    public synchronized Task<e_2> b() {
        return Tasks.forResult(container);
    }

    /** Stores the container. */
    public synchronized Task<e_2> c(e_2 value) {
        container = value;
        return Tasks.forResult(value);
    }
}
