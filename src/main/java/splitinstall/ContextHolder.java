/*
 * Wraps one Context so the component's providers can reach it.
 */
package splitinstall;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
