/*
 * Reads the set of module names recorded to uninstall from the shared preferences file
 * "playcore_split_install_internal". Reads are serialized by a class-wide lock, and a missing
 * value, a null value or any exception gives an empty set.
 */
package splitinstall;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class InstalledModulesStore {
    public final Context context;

    public InstalledModulesStore(Context context) {
        this.context = context;
    }

    public final Set getModulesToUninstall() {
        Set set;
        // The lock is on the class, not the instance, so reads from separate stores do not
        // overlap.
        synchronized (InstalledModulesStore.class) {
            try {
                set = this.context.getSharedPreferences("playcore_split_install_internal", 0).getStringSet("modules_to_uninstall_if_emulated", new HashSet());
                if (set == null) {
                    set = new HashSet();
                }
            } catch (Exception e) {
                // Any failure while reading preferences is treated as having no modules to
                // uninstall.
                set = new HashSet();
            }
        }
        return set;
    }
}
