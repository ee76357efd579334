// Stands in for FirebaseRemoteConfig's activate continuation as R8 renamed it in the app (l3.p_2).
package l3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Makes the fetched config active when it is newer than the active one; the result tells whether
 * it was activated.
 */
public final class p_2 implements Continuation<Object, Task<Boolean>> {
    private final rg.e_2 config;
    private final Task<sg.e_2> fetched;
    private final Task<sg.e_2> active;

    public p_2(rg.e_2 config, Task<sg.e_2> fetched, Task<sg.e_2> active) {
        this.config = config;
        this.fetched = fetched;
        this.active = active;
    }

    @Override
    public Task<Boolean> then(Task<Object> ignored) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        sg.e_2 fetchedConfig = fetched.getResult();
        sg.e_2 activeConfig = active.isSuccessful() ? active.getResult() : null;
        if (activeConfig != null && fetchedConfig.b <= activeConfig.b) {
            return Tasks.forResult(false);
        }
        // Nothing else follows the store here; Firebase Remote Config also clears the fetched
        // cache and updates its A/B testing experiments once the active container is stored.
        config.d.c(fetchedConfig);
        return Tasks.forResult(true);
    }
}
