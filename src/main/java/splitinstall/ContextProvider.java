/*
 * Supplies the held Context as a provider value, first passing it to androidx.activity.v_2.H on
 * every call.
 */
package splitinstall;

import android.content.Context;

import bd.k0_2;

public final class ContextProvider implements k0_2 {
    public final ContextHolder holder;

    public ContextProvider(ContextHolder contextHolder) {
        this.holder = contextHolder;
    }

    @Override // bd.k0_2
    public final Object zza_4() {
        Context context = this.holder.context;
        androidx.activity.v_2.H(context);
        return context;
    }
}
